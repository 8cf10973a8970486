/*
 * Maps days of the week between java.util.Calendar, the numbers 1 to 7 starting at Monday, Gson
 * names "1" to "7", and Android string resources. now and valueOf(Date) read Calendar.DAY_OF_WEEK,
 * which counts Sunday as 1, and turn it into this enum, where Sunday is 7. toInt and valueOf(int)
 * are inverse over 1 to 7. The four Context-based methods each pick one resource set of day
 * labels.
 */
package app.model.type;

import android.content.Context;

import com.caldaza.R;

import java.util.Calendar;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public enum Weekday {
	@SerializedName("1") MON,// 月曜日:1
	@SerializedName("2") TUE,// 火曜日:2
	@SerializedName("3") WED,// 水曜日:3
	@SerializedName("4") THURS,// 木曜日:4
	@SerializedName("5") FRI,//  金曜日:5
	@SerializedName("6") SAT,// 土曜日:6
	@SerializedName("7") SUN;// 日曜日:7

	/**
	 * Uses the device's default time zone and locale; e.g. Calendar reports 1 on a Sunday, which
	 * maps to SUN, and SUN.toInt() is 7.
	 */
	public static Weekday now(){
		Calendar c = Calendar.getInstance();
		int day = 0;
		day = c.get(Calendar.DAY_OF_WEEK);
		if(day == Calendar.SUNDAY){ return SUN; }// 日曜日:7
		if(day == Calendar.MONDAY){ return MON; }// 月曜日:1
		if(day == Calendar.TUESDAY){ return TUE; }// 火曜日:2
		if(day == Calendar.WEDNESDAY){ return WED; }// 水曜日:3
		if(day == Calendar.THURSDAY){ return THURS; }// 木曜日:4
		if(day == Calendar.FRIDAY){ return FRI; }// 金曜日:5
		if(day == Calendar.SATURDAY){ return SAT; }// 土曜日:6
		// Calendar's seven values are all handled above; this line exists because every path of
		// the method must return.
		return MON;
	}

	public int toInt(){
		switch(this){
			case MON: return 1;
			case TUE: return 2;
			case WED: return 3;
			case THURS: return 4;
			case FRI: return 5;
			case SAT: return 6;
			case SUN: return 7;
		}
		// Java requires this return after the switch even though every constant has a case.
		return 1;
	}

	/**
	 * Needs a non-null Context; the text comes from the app's resources and so follows the device
	 * language.
	 */
	public String toString(Context context){
		switch(this){
			case MON: return context.getString(R.string.mon);
			case TUE: return context.getString(R.string.tue);
			case WED: return context.getString(R.string.wed);
			case THURS: return context.getString(R.string.thu);
			case FRI: return context.getString(R.string.fri);
			case SAT: return context.getString(R.string.sat);
			case SUN: return context.getString(R.string.sun);
		}
		return context.getString(R.string.mon);
	}

	/**
	 * Same mapping as toString(Context), but over the _max resource strings.
	 */
	public String toStringMax(Context context){
		switch(this){
			case MON: return context.getString(R.string.mon_max);
			case TUE: return context.getString(R.string.tue_max);
			case WED: return context.getString(R.string.wed_max);
			case THURS: return context.getString(R.string.thu_max);
			case FRI: return context.getString(R.string.fri_max);
			case SAT: return context.getString(R.string.sat_max);
			case SUN: return context.getString(R.string.sun_max);
		}
		return context.getString(R.string.mon_max);
	}

	/**
	 * Same mapping, over the _min resource strings.
	 */
	public String toStringMin(Context context){
		switch(this){
			case MON: return context.getString(R.string.mon_min);
			case TUE: return context.getString(R.string.tue_min);
			case WED: return context.getString(R.string.wed_min);
			case THURS: return context.getString(R.string.thu_min);
			case FRI: return context.getString(R.string.fri_min);
			case SAT: return context.getString(R.string.sat_min);
			case SUN: return context.getString(R.string.sun_min);
		}
		return context.getString(R.string.mon_min);
	}

	/**
	 * Same mapping, over the _short resource strings.
	 */
	public String toStringShort(Context context){
		switch(this){
			case MON: return context.getString(R.string.mon_short);
			case TUE: return context.getString(R.string.tue_short);
			case WED: return context.getString(R.string.wed_short);
			case THURS: return context.getString(R.string.thu_short);
			case FRI: return context.getString(R.string.fri_short);
			case SAT: return context.getString(R.string.sat_short);
			case SUN: return context.getString(R.string.sun_short);
		}
		return context.getString(R.string.mon_short);
	}

	/**
	 * Overloads the enum's built-in valueOf(String); e.g. 3 gives WED, while 0, 8 or any
	 * out-of-range number silently gives MON.
	 */
	public static Weekday valueOf(int no){
        switch(no){
            case 1: return MON;
            case 2: return TUE;
            case 3: return WED;
            case 4: return THURS;
            case 5: return FRI;
            case 6: return SAT;
            case 7: return SUN;
        }
        return MON;
    }
	
	/**
	 * date must be non-null; the weekday is taken in the default time zone, so one instant can map
	 * to different days on devices in different zones.
	 */
	public static Weekday valueOf(Date date){
		Calendar minc = Calendar.getInstance();
        minc.setTime(date);
        int ret = minc.get(Calendar.DAY_OF_WEEK);
        switch(ret){
            case Calendar.SUNDAY: return SUN;// 日曜日:7
            case Calendar.MONDAY: return MON;// 月曜日:1
            case Calendar.TUESDAY: return TUE;// 火曜日:2
            case Calendar.WEDNESDAY: return WED;// 水曜日:3
            case Calendar.THURSDAY: return THURS;// 木曜日:4
            case Calendar.FRIDAY: return FRI;// 金曜日:5
            case Calendar.SATURDAY: return SAT;// 土曜日:6
        }
		
        return MON;
	}
}
