// Stand-in for the Baidu map SDK (com.baidu.mapapi): a marker image.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
