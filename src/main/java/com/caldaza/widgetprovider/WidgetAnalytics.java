package com.caldaza.widgetprovider;

import app.analytics.UserProperties;
import app.util.StringUtils;

import enums.TransitionType;

/**
 * 課題ウィジェットの計測
 */
public class WidgetAnalytics {

    /**
     * Logs a "Widget" event with the event name as its value and the widget type as a property,
     * like TimetableWidgetProvider.logWidgetEvent does for the timetable widgets.
     */
    public static void sendWidgetEvent(String event, TransitionType widgetType) {
        UserProperties.UserPropertiesBuilder builder = (UserProperties.UserPropertiesBuilder) UserProperties.newBuilder();
        builder.eventName = "Widget";
        builder.eventValue = event;
        // widgetType must not be null. Its lower-case toString, for example "list", is logged.
        builder.properties.put("widgetType", widgetType.toString());
        StringUtils.trackEvent(builder.build());
    }
}
