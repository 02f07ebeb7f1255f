// Stand-in for the Baidu map SDK's PoiDetailResult: a result type the listener declares; the stand-in never produces one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
