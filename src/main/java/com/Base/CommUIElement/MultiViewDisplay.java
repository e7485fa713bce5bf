package com.Base.CommUIElement;

//多界面切换显示组件
public class MultiViewDisplay {
}
