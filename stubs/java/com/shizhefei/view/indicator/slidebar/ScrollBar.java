// Stand-in for shizhefei ViewPagerIndicator (not served by any registry here): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

/**
 * The mark an indicator draws under its selected tab.
 */
public interface ScrollBar {
}
