// Stand-in for the Baidu map SDK's CityInfo: a city suggested for an ambiguous keyword, with its number of hits.
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
    public int num;
}
