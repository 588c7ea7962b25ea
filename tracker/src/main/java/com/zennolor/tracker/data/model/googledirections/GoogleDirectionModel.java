/*
 * Root of a directions response: a status string plus routes, where each route holds legs, each
 * leg holds steps, and each step holds a polyline.
 */
package com.zennolor.tracker.data.model.googledirections;

import java.util.List;

public class GoogleDirectionModel {

    private List<GoogleRouteModel> routes;

    private String status;


    public List<GoogleRouteModel> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }

    public void setRoutes(List<GoogleRouteModel> routes) {
        this.routes = routes;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
