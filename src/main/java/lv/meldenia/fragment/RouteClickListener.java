/*
 * Contract a host implements to receive the id of the route the user tapped.
 */
package lv.meldenia.fragment;

public interface RouteClickListener {
    void onRouteClicked(long routeId);
}
