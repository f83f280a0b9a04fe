// Stand-in for the Baidu map SDK (com.baidu.mapapi): a labelled place tapped on the map (this plain map has none).
package com.baidu.mapapi.map;

public final class MapPoi {
}
