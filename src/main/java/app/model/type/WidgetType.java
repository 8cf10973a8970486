/*
 * Two widget modes whose text forms, "weekly" and "daily", are also their Gson names; toWidgetType
 * maps any other non-null string to DAILY.
 */
package app.model.type;

import com.google.gson.annotations.SerializedName;

public enum WidgetType {
	@SerializedName("weekly") WEEKLY,
	@SerializedName("daily") DAILY;

	public static WidgetType toWidgetType(String str){
		if(str.equals("weekly")){
			return WEEKLY;
		} else{
			return DAILY;
		}
	}

	@Override
	public String toString(){
		switch(this){
			case WEEKLY: return "weekly";
			case DAILY: return "daily";
		}
		return "";
	}
}
