// Stand-in for WheelPicker's Area entity (cn.qqtheme.framework, not served): id and name of a region; a picker
// shows the name. Gson fills it from region JSON (areaId, areaName, cities, counties).
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
