// A stand-in for SmartRefreshLayout 1.0's RefreshLayout interface, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares only setPrimaryColorsId, returning nothing, unlike SmartRefreshLayout's RefreshLayout,
 * which also has finishRefresh, finishLoadmore and the enable setters.
 */
public interface RefreshLayout {
    /** Colour resources for the header and footer: background first, then text. */
    void setPrimaryColorsId(int... primaryColorId);
}
