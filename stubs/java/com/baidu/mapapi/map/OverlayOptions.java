// Stand-in for the Baidu map SDK (com.baidu.mapapi): options of a shape drawn over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
