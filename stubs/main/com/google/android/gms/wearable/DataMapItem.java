/*
 * Stand-in for the Wearable data layer data map item: reads the DataMap a data item carries.
 * MapDataItem is the data item PhoneStandIn sends; any other item reads as an empty map.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataMapItem {
    private final DataMap mDataMap;

    private DataMapItem(DataMap dataMap) {
        mDataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        if (dataItem instanceof MapDataItem) {
            return new DataMapItem(((MapDataItem) dataItem).mDataMap);
        }
        return new DataMapItem(new DataMap());
    }

    public DataMap getDataMap() {
        return mDataMap;
    }

    static class MapDataItem implements DataItem {
        private final Uri mUri;
        private final DataMap mDataMap;

        MapDataItem(Uri uri, DataMap dataMap) {
            mUri = uri;
            mDataMap = dataMap;
        }

        @Override
        public Uri getUri() {
            return mUri;
        }
    }
}
