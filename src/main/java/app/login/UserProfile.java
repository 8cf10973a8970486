/*
 * Holds the signed-in user's profile in one shared instance: getInstance creates it lazily,
 * setRidUser stores the RID id with its AES key and IV, and a login then fills school and account
 * data through setCaldazaV2LoginProfile from a profile response or setCaldazaV3LoginProfile from a
 * stored UserEntity. The two clear methods reset it, one keeping the RID credentials. It is
 * Parcelable with a fixed field order, and setRegisterProfile copies another instance in field by
 * field. toString, used by the debug logs around each update, masks the key, IV and auth token.
 */
package app.login;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.type.UserType;
import app.db.timetable.UserEntity;
import app.util.StringUtils;

/**
 * すごフォAPI用 ユーザープロファイル(ログイン時に取得した情報を格納)
 *
 * RID(caldaza-id)で v3/login を叩いたタイミングでプロファイルが入っている
 */
public class UserProfile implements Parcelable {

    /**
     * The shared instance; created on the first getInstance call, and since the field is public it
     * can also be replaced by direct assignment.
     */
    public static UserProfile instance;

    /**
     * RID credentials: set by setRidUser, emptied by clearProfileAll but kept by
     * clearProfileWithoutCaldazaIdKeyIv.
     */
    public String caldazaId = "";
    public String aesKeyInBase64 = "";
    public String aesIvInBase64 = "";

    /**
     * Neither clear method resets it; only its setter, setRegisterProfile and the Parcel
     * constructor change it.
     */
    public UserType takeoverAccount = null;
    /**
     * Both login setters fill it with the same text as univId; clearProfileWithoutCaldazaIdKeyIv
     * resets it to null rather than "".
     */
    public String takeoverUnivId = null;

    public String handleName = "";
    public String enrollmentCode = "";
    public String enrollmentName = "";
    public String schoolDivCode = "";
    /**
     * Derived from the enrollment division code by enrollmentDivCd2SchCtgryBelngCd at login, or
     * set directly through setUniversity.
     */
    public String schCtgryBelngCd = "";
    public String dmstcSchCd = "";
    public String univId = "";
    public String univNm = "";
    public String univPhonetic = "";
    public String univPrefecture = "";
    public String departmentName = "";
    public String departmentCode = "";
    public String departmentPrefecture = "";
    public String subjectName = "";
    public String subjectCode = "";
    public String subjectPrefecture = "";
    public String gradYear = "";  // 卒業年
    public String gradMonth = ""; // 卒業月

    /**
     * These start false on a new instance, but both clear methods set them to true, so a cleared
     * profile and a fresh one differ here.
     */
    public boolean permission1Switch = false;
    public boolean permission2Switch = false;
    public boolean permission3Switch = false;
    public boolean permission4Switch = false;
    public boolean permission5Switch = false;

    public String userIconUrl = "";
    /**
     * Filled only by setCaldazaV2LoginProfile from the response's auth_token;
     * setCaldazaV3LoginProfile leaves it as it was.
     */
    public String srcAuthToken = "";

    /**
     * Maps an enrollment division code to the category code with a string switch: "02" and "03"
     * both give "0", "13" gives "93", and any code not listed, such as "10" or "", returns an
     * empty string. A null argument throws NullPointerException from the switch.
     */
    private String enrollmentDivCd2SchCtgryBelngCd(String enrollmentDivCd) {
        String schCtgryBelngCd = "";
        switch (enrollmentDivCd) {
            case "01":
                schCtgryBelngCd = "1";
                break;
            case "02":
            case "03":
                schCtgryBelngCd = "0";
                break;
            case "04":
                schCtgryBelngCd = "2";
                break;
            case "05":
                schCtgryBelngCd = "3";
                break;
            case "06":
                schCtgryBelngCd = "5";
                break;
            case "07":
                schCtgryBelngCd = "90";
                break;
            case "08":
                schCtgryBelngCd = "91";
                break;
            case "09":
                schCtgryBelngCd = "92";
                break;
            case "13":
                schCtgryBelngCd = "93";
                break;
            default:
                break;
        }
        return schCtgryBelngCd;
    }

    /**
     * Returns the same instance on every call once created; the context argument is not used.
     */
    public static UserProfile getInstance(Context context) {
        if (instance == null) {
            instance = new UserProfile();
        }
        return instance;
    }

    /**
     * Clears the RID credentials and then every other field, leaving the same state as
     * clearProfileWithoutCaldazaIdKeyIv plus empty id, key and IV.
     */
    public void clearProfileAll() {
        // Emptied before the delegate runs, so its after-set log already shows the empty
        // credentials.
        caldazaId = "";
        aesKeyInBase64 = "";
        aesIvInBase64 = "";
        clearProfileWithoutCaldazaIdKeyIv();
    }

    /**
     * Resets everything except caldazaId, key and IV, so the RID user stays set across a profile
     * reload. takeoverAccount is left untouched.
     */
    public void clearProfileWithoutCaldazaIdKeyIv() {
        // Logged through toString, which masks the key, IV and token but prints caldazaId as is.
        timber.log.Timber.d("clearProfileWithoutCaldazaIdKeyIv(): before set: " + this);

        // Reset to null rather than "", unlike the string fields below.
        takeoverUnivId = null;

        handleName = "";
        enrollmentCode = "";
        enrollmentName = "";
        schoolDivCode = "";
        schCtgryBelngCd = "";
        dmstcSchCd = "";
        univNm = "";
        univPhonetic = "";
        univId = "";
        univPrefecture = "";
        departmentName = "";
        departmentCode = "";
        departmentPrefecture = "";
        subjectName = "";
        subjectCode = "";
        subjectPrefecture = "";
        gradYear = "";
        gradMonth = "";

        permission1Switch = true;
        permission2Switch = true;
        permission3Switch = true;
        permission4Switch = true;
        permission5Switch = true;

        userIconUrl = "";
        srcAuthToken = "";

        timber.log.Timber.d("clearProfileWithoutCaldazaIdKeyIv(): after set: " + this);
    }

    /**
     * Stores the values as given; a null argument stays null and is not turned into "".
     */
    public void setRidUser(String caldazaId, String aesKeyInBase64, String aesIvInBase64) {
        this.caldazaId = caldazaId;
        this.aesKeyInBase64 = aesKeyInBase64;
        this.aesIvInBase64 = aesIvInBase64;
    }

    public void setEnrollment(String enrollmentCode, String enrollmentName,
                              String schoolDivCode) {
        this.enrollmentCode = enrollmentCode;
        this.enrollmentName = enrollmentName;
        this.schoolDivCode = schoolDivCode;
    }


    /**
     * univId goes through String.valueOf, so a null id becomes the text "null" instead of null.
     */
    public void setUniversity(String schCtgryBelngCd, String dmstcSchCd,
                              String univNm, String univPhonetic,
                              String univId, String univPrefecture) {
        this.schCtgryBelngCd = schCtgryBelngCd;
        this.dmstcSchCd = dmstcSchCd;
        this.univNm = univNm;
        this.univPhonetic = univPhonetic;
        this.univId = String.valueOf(univId);
    }

    public void setDepartment(String departmentCode, String departmentName,
                              String departmentPrefecture) {
        this.departmentCode = departmentCode;
        this.departmentName = departmentName;
        this.departmentPrefecture = departmentPrefecture;
    }

    public void setSubject(String subjectCode, String subjectName,
                           String subjectPrefecture) {
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
        this.subjectPrefecture = subjectPrefecture;
    }

    public String getCaldazaId() {
        return caldazaId;
    }

    public String getAesKeyInBase64() {
        return aesKeyInBase64;
    }

    public String getAesIvInBase64() {
        return aesIvInBase64;
    }

    public String getHandleName() {
        return handleName;
    }

    public String getEnrollmentCode() {
        return enrollmentCode;
    }

    /**
     * Unlike most getters here this maps null to "", as do getUnivNm, getGradYear and
     * getGradMonth; the rest return the raw field, which a Parcel or a login setter can leave
     * null.
     */
    public String getEnrollmentName() {
        return enrollmentName == null ? "" : enrollmentName;
    }

    public String getSchoolDivCode() {
        return schoolDivCode;
    }

    public String getSchCtgryBelngCd() {
        return schCtgryBelngCd;
    }

    public String getDmstcSchCd() {
        return dmstcSchCd;
    }

    public String getUnivId() {
        return univId;
    }

    public String getUnivNm() {
        return univNm == null ? "" : univNm;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getGradYear() {
        return gradYear == null ? "" : gradYear;
    }

    public String getGradMonth() {
        return gradMonth == null ? "" : gradMonth;
    }

    /**
     * Joins the raw fields without the null handling of the single getters: "2014" and "09" give
     * "201409", the form setExpectedGradYearMonth accepts, while two nulls give "nullnull".
     */
    public String getGradYearMonth() {
        return gradYear + gradMonth;
    }

    public void setGradYear(String gradYear) {
        this.gradYear = gradYear;
    }

    public void setGradMonth(String gradMonth) {
        this.gradMonth = gradMonth;
    }

    public boolean getPermission1Switch() {
        return permission1Switch;
    }

    public boolean getPermission2Switch() {
        return permission2Switch;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getSrcAuthToken() {
        return srcAuthToken;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getTakeoverUnivId() {
        return takeoverUnivId;
    }

    public UserType getTakeoverAccount() {
        return takeoverAccount;
    }

    public void setTakeoverUnivId(String takeoverUnivId) {
        this.takeoverUnivId = takeoverUnivId;
    }

    public void setTakeoverAccount(UserType takeoverAccount) {
        this.takeoverAccount = takeoverAccount;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public void setPermission1Switch(boolean permission1Switch) {
        this.permission1Switch = permission1Switch;
    }

    public void setPermission2Switch(boolean permission2Switch) {
        this.permission2Switch = permission2Switch;
    }

    // ログ出力用に秘匿値を伏せる
    private static String mask(String value) {
        // null and empty come back unchanged, so a log still shows whether a value is set;
        // anything else, whatever its length, prints as three asterisks.
        return value == null || value.isEmpty() ? value : "***";
    }

    @Override
    public String toString() {

        // Groups the enrollment, university, department and subject fields in square brackets so
        // each block can be spotted in a log line.
        StringBuffer sb = new StringBuffer();
        sb.append("{caldaza_id=").append(caldazaId).append(", ");
        sb.append("key=").append(mask(aesKeyInBase64)).append(", ");
        sb.append("iv=").append(mask(aesIvInBase64)).append(", ");

        sb.append("takeoverAccount=").append(takeoverAccount).append(", ");
        sb.append("takeoverUnivId=").append(takeoverUnivId).append(", ");

        sb.append("handleName=").append(handleName).append(", ");
        sb.append("[");
        sb.append("enrollmentCode=").append(enrollmentCode).append(", ");
        sb.append("enrollmentName=").append(enrollmentName).append(", ");
        sb.append("schoolDivCode=").append(schoolDivCode);
        sb.append("], [");
        sb.append("schCtgryBelngCd=").append(schCtgryBelngCd).append(", ");
        sb.append("dmstcSchCd=").append(dmstcSchCd).append(", ");
        sb.append("univNm=").append(univNm).append(", ");
        sb.append("univPhonetic=").append(univPhonetic).append(", ");
        sb.append("univId=").append(univId).append(", ");
        sb.append("univPrefecture=").append(univPrefecture);
        sb.append("], [");
        sb.append("departmentName=").append(departmentName).append(", ");
        sb.append("departmentCode=").append(departmentCode).append(", ");
        sb.append("departmentPrefecture=").append(departmentPrefecture);
        sb.append("], [");
        sb.append("subjectName=").append(subjectName).append(", ");
        sb.append("subjectCode=").append(subjectCode).append(", ");
        sb.append("subjectPrefecture=").append(subjectPrefecture);
        sb.append("], ");
        sb.append("gradYear=").append(gradYear).append(", ");
        sb.append("gradMonth=").append(gradMonth).append(", ");

        // The five switches are appended with no separator, for example
        // "p12345=truetruefalsetruetrue".
        sb.append("p12345=")
                .append(permission1Switch).append(permission2Switch)
                .append(permission3Switch).append(permission4Switch).append(permission5Switch)
                .append(", ");

        sb.append("userIconUrl=").append(userIconUrl).append(", ");
        sb.append("srcAuthToken=").append(mask(srcAuthToken));
        return new String(sb);
    }

    /**
     * Copies a login profile response into this instance, leaving the department, subject,
     * graduation, permission and RID fields as they were. The category code is derived from
     * enrlmnt_div_cd, so a response without that code throws NullPointerException in the mapping
     * switch.
     */
    public void setCaldazaV2LoginProfile(final ProfileResponse.UserProfile p) {
        timber.log.Timber.d("setCaldazaV2LoginProfile(): before set(=v3 info at RID login): " + this);
        handleName = p.handle_name;
        String enrollmentCd = p.enrlmnt_div_cd;
        enrollmentCode = enrollmentCd;
        enrollmentName = p.enrlmnt_div_nm;
        schCtgryBelngCd = enrollmentDivCd2SchCtgryBelngCd(enrollmentCd);
        dmstcSchCd = p.dmstc_sch_cd;
        univNm = p.univ_nm;
        // univ_id is turned into text for both univId and takeoverUnivId by the same expression,
        // so the two match after this call.
        univId = String.valueOf(p.univ_id);
        takeoverUnivId = String.valueOf(p.univ_id);
        setUserIconUrl(p.icon_url);
        srcAuthToken = p.auth_token;
        timber.log.Timber.d("setCaldazaV2LoginProfile(): after set: " + this);
    }


    /**
     * Loads the profile from a stored UserEntity; beyond what the V2 setter covers it adds
     * department, subject, graduation and the five permissions, but it leaves srcAuthToken and the
     * RID fields untouched.
     */
    public void setCaldazaV3LoginProfile(UserEntity user) {
        timber.log.Timber.d("setCaldazaV3LoginProfile(): before set: " + this);

        handleName = user.handleName;
        enrollmentCode = user.enrollment_div_cd;
        enrollmentName = user.enrollment_div_nm;
        dmstcSchCd = user.dmstc_sch_cd;
        univNm = user.univ_name;
        univId = String.valueOf(user.univ_id);
        takeoverUnivId = String.valueOf(user.univ_id);
        // Must come after enrollmentCode is assigned above, since it reads the field rather than
        // user.enrollment_div_cd; moved earlier it would map the previous user's code. A null code
        // throws here.
        schCtgryBelngCd = enrollmentDivCd2SchCtgryBelngCd(enrollmentCode);
        departmentCode = user.dmstc_sch_dept_cd;
        departmentName = user.dmstc_sch_dept_nm;
        subjectCode = user.dmstc_sch_subj_cd;
        subjectName = user.dmstc_sch_subj_nm;
        // Keeps the previous gradYear and gradMonth when the entity's value is null or not six
        // characters long.
        setExpectedGradYearMonth(user.expected_grad_year_month);
        setRncPermission(user);
        setUserIconUrl(user.icon_url);
        timber.log.Timber.d("setCaldazaV3LoginProfile(): after set: " + this);
    }

    /**
     * Splits a six-character year-month into its parts: "201409" gives gradYear "2014" and
     * gradMonth "09". Null or any other length is logged and ignored, leaving both fields
     * unchanged; the characters are not checked, so "abcdef" is split as well.
     */
    public void setExpectedGradYearMonth(final String strYearMonth) {
        if (strYearMonth == null) {
            timber.log.Timber.d("setExpectedGradYearMonth(): invalid arg yearMonth = null!");
            return;
        }
        // 卒業予定年月は西暦年+月（例 201409）の6文字形式のみ受け付ける
        if (6 != strYearMonth.length()) {
            timber.log.Timber.d("setExpectedGradYearMonth(): invalid arg yearMonth = " + strYearMonth);
            return;
        }
        String year = strYearMonth.substring(0, 4);
        String month = strYearMonth.substring(4, 6);
        gradYear = year;
        gradMonth = month;
    }

    /**
     * Replaces all five switches from the entity's permission_f_01 to permission_f_05 fields
     * through StringUtils.parseBoolean.
     */
    public void setRncPermission(UserEntity user) {
        permission1Switch =
                StringUtils.parseBoolean(user.permission_f_01);
        permission2Switch =
                StringUtils.parseBoolean(user.permission_f_02);
        permission3Switch =
                StringUtils.parseBoolean(user.permission_f_03);
        permission4Switch =
                StringUtils.parseBoolean(user.permission_f_04);
        permission5Switch =
                StringUtils.parseBoolean(user.permission_f_05);
    }

    /**
     * Leaves the declared defaults: empty strings, false switches and null takeover fields.
     */
    public UserProfile() {
    }

    /**
     * Copies every field of the given profile into this one, for example to restore a profile
     * saved in an instance state.
     */
    public void setRegisterProfile(UserProfile profile) {
        caldazaId = profile.caldazaId;
        aesKeyInBase64 = profile.aesKeyInBase64;
        aesIvInBase64 = profile.aesIvInBase64;
        takeoverUnivId = profile.takeoverUnivId;
        handleName = profile.handleName;
        enrollmentCode = profile.enrollmentCode;
        enrollmentName = profile.enrollmentName;
        schoolDivCode = profile.schoolDivCode;
        schCtgryBelngCd = profile.schCtgryBelngCd;
        dmstcSchCd = profile.dmstcSchCd;
        univId = profile.univId;
        univNm = profile.univNm;
        univPhonetic = profile.univPhonetic;
        univPrefecture = profile.univPrefecture;
        departmentName = profile.departmentName;
        departmentCode = profile.departmentCode;
        departmentPrefecture = profile.departmentPrefecture;
        subjectName = profile.subjectName;
        subjectCode = profile.subjectCode;
        subjectPrefecture = profile.subjectPrefecture;
        gradYear = profile.gradYear;
        gradMonth = profile.gradMonth;
        userIconUrl = profile.userIconUrl;
        srcAuthToken = profile.srcAuthToken;
        permission1Switch = profile.permission1Switch;
        permission2Switch = profile.permission2Switch;
        permission3Switch = profile.permission3Switch;
        permission4Switch = profile.permission4Switch;
        permission5Switch = profile.permission5Switch;
        takeoverAccount = profile.takeoverAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match UserProfile(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caldazaId);
        dest.writeString(aesKeyInBase64);
        dest.writeString(aesIvInBase64);
        dest.writeString(takeoverUnivId);
        dest.writeString(handleName);
        dest.writeString(enrollmentCode);
        dest.writeString(enrollmentName);
        dest.writeString(schoolDivCode);
        dest.writeString(schCtgryBelngCd);
        dest.writeString(dmstcSchCd);
        dest.writeString(univId);
        dest.writeString(univNm);
        dest.writeString(univPhonetic);
        dest.writeString(univPrefecture);
        dest.writeString(departmentName);
        dest.writeString(departmentCode);
        dest.writeString(departmentPrefecture);
        dest.writeString(subjectName);
        dest.writeString(subjectCode);
        dest.writeString(subjectPrefecture);
        dest.writeString(gradYear);
        dest.writeString(gradMonth);
        dest.writeString(userIconUrl);
        dest.writeString(srcAuthToken);
        // The switches travel as one boolean array; the reader indexes 0 to 4, so the array must
        // keep five entries in this order.
        dest.writeBooleanArray(new boolean[]{permission1Switch, permission2Switch, permission3Switch, permission4Switch, permission5Switch});
        // The enum is written by name, with a null string for no account, so the reader can
        // restore null.
        dest.writeString(takeoverAccount == null ? null : takeoverAccount.name());
    }

    public UserProfile(Parcel in) {
        caldazaId = in.readString();
        aesKeyInBase64 = in.readString();
        aesIvInBase64 = in.readString();
        takeoverUnivId = in.readString();
        handleName = in.readString();
        enrollmentCode = in.readString();
        enrollmentName = in.readString();
        schoolDivCode = in.readString();
        schCtgryBelngCd = in.readString();
        dmstcSchCd = in.readString();
        univId = in.readString();
        univNm = in.readString();
        univPhonetic = in.readString();
        univPrefecture = in.readString();
        departmentName = in.readString();
        departmentCode = in.readString();
        departmentPrefecture = in.readString();
        subjectName = in.readString();
        subjectCode = in.readString();
        subjectPrefecture = in.readString();
        gradYear = in.readString();
        gradMonth = in.readString();
        userIconUrl = in.readString();
        srcAuthToken = in.readString();
        // Returns the array written by writeToParcel; its indices follow permission1 to
        // permission5.
        boolean[] switches = in.createBooleanArray();
        permission1Switch = switches[0];
        permission2Switch = switches[1];
        permission3Switch = switches[2];
        permission4Switch = switches[3];
        permission5Switch = switches[4];
        String account = in.readString();
        // valueOf throws IllegalArgumentException if the stored name is no longer a UserType
        // constant, so renaming a constant breaks reading parcels written before the rename.
        takeoverAccount = account == null ? null : UserType.valueOf(account);
    }

    /**
     * Lets Android rebuild a UserProfile from a Parcel through the Parcel constructor.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
