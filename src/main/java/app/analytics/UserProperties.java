/*
 * Holds an event name, an event value and an ordered map of string properties, made through a
 * fluent builder whose setters each fill one fixed key or a caller-given key and return the
 * builder for chaining. build() passes the builder's map to the new object. newBuilder() returns
 * the builder typed as the empty PropertiesSource interface, so callers must cast it to
 * UserPropertiesBuilder before any setter can be called.
 */
package app.analytics;

import app.model.type.UserType;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class UserProperties {

    public final String eventName, eventValue;
    public final Map<String,String> properties;

    private UserProperties(UserPropertiesBuilder builder) {
        this.eventName = builder.eventName;
        this.eventValue = builder.eventValue;
        // This is the builder's own map, not a copy, so setters called on the builder after
        // build() also change this object's properties.
        this.properties = builder.properties;
    }

    public static PropertiesSource newBuilder() { return new UserPropertiesBuilder(); }

    @SuppressWarnings("unused")
    public static class UserPropertiesBuilder implements PropertiesSource, PropertyBuilderContract {

        public String eventName, eventValue;
        public Map<String,String> properties;

        /**
         * LinkedHashMap keeps keys in the order they were first added; putting an existing key
         * again replaces its value without moving it.
         */
        private UserPropertiesBuilder() { properties = new LinkedHashMap<>(); }

        public UserPropertiesBuilder addAccount(UserType type) {
            this.properties.put("account", type.toAnalytics());
            return this;
        }

        public UserPropertiesBuilder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public UserPropertiesBuilder eventValue(String eventValue) {
            this.eventValue = eventValue;
            return this;
        }

        public UserPropertiesBuilder setId(String id) {
            this.properties.put("id", id);
            return this;
        }

        public UserPropertiesBuilder setLesson(String getTodayLessonContext) {
            this.properties.put("lesson", getTodayLessonContext);
            return this;
        }

        public UserPropertiesBuilder setUniversity(String universityName) {
            this.properties.put("university", universityName);
            return this;
        }

        public UserPropertiesBuilder setGraduation(String yearMonth) {
            this.properties.put("graduation", yearMonth);
            return this;
        }

        public UserPropertiesBuilder addTakeOverAccount(UserType type) {
            this.properties.put("takeOverAccount", type.toAnalyticsTakeoverAccount());
            return this;
        }

        public UserPropertiesBuilder setTimetable(boolean isWeekly) {
            this.properties.put("timetable", isWeekly ? "weekly" : "daily");
            return this;
        }

        /**
         * Free-form keys share the map with the fixed ones, so a key such as "id" replaces the
         * value setId stored.
         */
        public UserPropertiesBuilder addProperties(String key, String value) {
            this.properties.put(key, value);
            return this;
        }

        public UserProperties build() { return new UserProperties(this); }
    }

    // Property Group
    public interface PropertyBuilderContract {}
    public interface PropertiesSource {}
}
