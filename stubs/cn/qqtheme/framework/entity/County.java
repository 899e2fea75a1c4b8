// Stand-in for WheelPicker's County entity (cn.qqtheme.framework, not served).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
