// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the stand-in's own small place list that POI search and
// reverse geocoding answer from (not part of the real SDK).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {

    private static final Object[][] PLACES = {
            {"上海市", "人民广场", "上海市黄浦区人民大道", 31.2317, 121.4726},
            {"上海市", "南京东路步行街", "上海市黄浦区南京东路", 31.2370, 121.4800},
            {"上海市", "示例路1号", "上海市黄浦区示例路1号", 31.2304, 121.4737},
            {"上海市", "豫园", "上海市黄浦区福佑路168号", 31.2272, 121.4921},
            {"上海市", "示例路8号", "上海市浦东新区示例路8号", 31.1900, 121.5000},
            {"上海市", "世博公园", "上海市浦东新区世博大道1750号", 31.1880, 121.4960},
            {"上海市", "陆家嘴", "上海市浦东新区陆家嘴环路", 31.2397, 121.4998},
            {"上海市", "上海虹桥站", "上海市闵行区申贵路1500号", 31.1945, 121.3208},
            {"北京市", "天安门", "北京市东城区东长安街", 39.9087, 116.3975},
            {"北京市", "北京西站", "北京市丰台区莲花池东路118号", 39.8950, 116.3219},
            {"广州市", "广州塔", "广州市海珠区阅江西路222号", 23.1064, 113.3245},
            {"深圳市", "深圳北站", "深圳市龙华区致远中路", 22.6097, 114.0290},
            {"杭州市", "西湖", "杭州市西湖区龙井路1号", 30.2431, 120.1500},
            {"乌鲁木齐市", "红山公园", "乌鲁木齐市沙依巴克区红山路40号", 43.8019, 87.6133},
    };

    /** 反查时的半径（米） */
    private static final double NEARBY_METERS = 3000;

    private StandInPlaces() {
    }

    private static PoiInfo info(Object[] row) {
        PoiInfo info = new PoiInfo();
        info.city = (String) row[0];
        info.name = (String) row[1];
        info.address = (String) row[2];
        info.location = new LatLng((Double) row[3], (Double) row[4]);
        return info;
    }

    private static String cityKey(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** 城市相同（空城市不限），名称或地址含关键字（或关键字含名称） */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim();
        String c = cityKey(city);
        for (Object[] row : PLACES) {
            PoiInfo p = info(row);
            if (!c.isEmpty() && !cityKey(p.city).equals(c)) continue;
            if (p.name.contains(k) || p.address.contains(k) || k.contains(p.name)) out.add(p);
        }
        return out;
    }

    /** 距离由近到远的附近地点 */
    public static List<PoiInfo> nearby(final LatLng point) {
        List<PoiInfo> out = new ArrayList<>();
        if (point == null) return out;
        for (Object[] row : PLACES) {
            PoiInfo p = info(row);
            if (distance(point, p.location) <= NEARBY_METERS) out.add(p);
        }
        Collections.sort(out, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return out;
    }

    public static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
