/*
 * Retrofit interface for course data. It covers catalogue lookup and search, course create,
 * update, delete and lock, and the user's taken courses. It also covers per-course attendance,
 * task and memo records. Every call authenticates with the auth-token header. GET and DELETE calls
 * carry fixed device and version parameters in their path. Most POST and PUT calls send
 * form-encoded bodies built from their @Field parameters. Search, taken-course listing and task
 * listing return Observable; every other call returns a Single that emits one parsed response or
 * an error.
 */
package com.caldaza.repository.api;

import app.login.SimpleResponse;
import app.model.response.AttendanceResponse;
import app.model.response.CourseCancelResponse;
import app.model.response.CourseResponse;
import app.model.response.MemoResponse;
import app.model.response.TaskResponse;
import app.model.response.UserResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CourseApi {
  /**
   * Looks up one course by its numeric id.
   */
  @GET("v3/course/?device=android&version=7_5_2") Single<CourseResponse> getCourse(
      @Header("auth-token") String authToken, @Query("id") long id);

  @GET("v3/course/user/?device=android&version=7_5_2") Single<UserResponse> getCourseUser(
      @Header("auth-token") String token, @Query("id") long id);

  /**
   * Results come in descending order and are paged: page selects the slice and per sets its size.
   * Retrofit leaves a null keywords value out of the URL.
   */
  @GET("v3/course/search/?order=desc&device=android&version=7_5_2") Observable<CourseCancelResponse> searchCourse(
      @Header("auth-token") String authToken, @Query("university_id") long universityId, @Query("year") int year, @Query("term") int term,
      @Query("weekday") int weekday, @Query("num") int num, @Query("keywords") String keywords, @Query("page") int page, @Query("per") int per);

  /**
   * The whole course goes as one string in the course form field, so the caller must serialize it
   * first; putCourse takes the same shape.
   */
  @POST("v3/course") @FormUrlEncoded Single<CourseCancelResponse> postCourse(@Header("auth-token") String authToken,
      @Field("course") String course);

  @PUT("v3/course") @FormUrlEncoded Single<CourseCancelResponse> putCourse(@Header("auth-token") String authToken,
      @Field("course") String course);

  /**
   * Targets v3/course, while cancelCourse below targets v3/user/course with the same course_id
   * query.
   */
  @DELETE("v3/course/?device=android&version=7_5_2") Single<CourseCancelResponse> deleteCourse(
      @Header("auth-token") String authToken, @Query("course_id") long course_id);

  /**
   * コマを取る.
   */
  @POST("v3/user/course") @FormUrlEncoded Single<CourseCancelResponse> takeCourse(@Header("auth-token") String authToken,
      @Field("course_id") long courseId);

  /**
   * 取ったコマを更新する.
   */
  @PUT("v3/user/course") @FormUrlEncoded Single<CourseCancelResponse> updateTakeCourse(@Header("auth-token") String authToken,
      @Field("course_id") long courseId);

  /**
   * Two overloads share this path; the second adds a user_id query to choose whose courses for the
   * year and term are listed.
   */
  @GET("v3/user/course/?device=android&version=7_5_2") Observable<CourseCancelResponse> getUserCourse(
      @Header("auth-token") String authToken, @Query("year") int year, @Query("term") int term);

  @GET("v3/user/course/?device=android&version=7_5_2") Observable<CourseCancelResponse> getUserCourse(
      @Header("auth-token") String authToken, @Query("user_id") String userId, @Query("year") int year, @Query("term") int term);

  @DELETE("v3/user/course/?device=android&version=7_5_2") Single<SimpleResponse> cancelCourse(
      @Header("auth-token") String authToken, @Query("course_id") long courseId);

  /**
   * Attendance calls pass ids as strings, while task and memo calls use long ids.
   */
  @POST("v3/user/course/attendance") @FormUrlEncoded Single<AttendanceResponse> postAttendance(
      @Header("auth-token") String authToken, @Field("course_id") String courseId, @Field("date") String date,
      @Field("attendance") String attendance);

  /**
   * Needs the attendance record id as well as the course, date and attendance values;
   * postAttendance creates a record without an id.
   */
  @PUT("v3/user/course/attendance") @FormUrlEncoded Single<AttendanceResponse> putAttendance(
      @Header("auth-token") String authToken, @Field("id") String id, @Field("course_id") String courseId, @Field("date") String date,
      @Field("attendance") String attendance);

  /**
   * Deleting needs both the attendance id and the course id.
   */
  @DELETE("v3/user/course/attendance/?device=android&version=7_5_2") Single<AttendanceResponse> deleteAttendance(
      @Header("auth-token") String authToken, @Query("id") String id, @Query("course_id") String courseId);

  @GET("v3/user/course/attendance/?device=android&version=7_5_2") Single<AttendanceResponse> getAttendance(
      @Header("auth-token") String authToken, @Query("course_id") String courseId);

  /**
   * These methods call tasks schedules; deleting one needs only its task id.
   */
  @DELETE("v3/user/course/task/?device=android&version=7_5_2") Single<TaskResponse> deleteSchedule(
      @Header("auth-token") String authToken, @Query("task_id") long taskId);

  /**
   * Update works on an existing task_id, while createSchedule attaches a new task to a course_id.
   * Both send limit_at, category and detail.
   */
  @PUT("v3/user/course/task") @FormUrlEncoded Single<TaskResponse> updateSchedule(@Header("auth-token") String authToken,
      @Field("task_id") long taskId, @Field("limit_at") String time, @Field("category") int category, @Field("detail") String detail);

  @POST("v3/user/course/task") @FormUrlEncoded Single<TaskResponse> createSchedule(@Header("auth-token") String authToken,
      @Field("course_id") long courseId, @Field("limit_at") String time, @Field("category") int category, @Field("detail") String detail);

  /**
   * Paged listing of the user's tasks; page and per work as in searchCourse.
   */
  @GET("v3/user/course/task/?device=android&version=7_5_2") Observable<TaskResponse> getUserSchedule(
      @Header("auth-token") String authToken, @Query("page") int page, @Query("per") int per);

  /**
   * Memos are read by course id but deleted and updated by memo id; postMemo creates one for a
   * course.
   */
  @GET("v3/user/course/memo/?device=android&version=7_5_2") Single<MemoResponse> getMemo(
      @Header("auth-token") String authToken, @Query("course_id") long courseId);

  @DELETE("v3/user/course/memo/?device=android&version=7_5_2") Single<MemoResponse> deleteMemo(
      @Header("auth-token") String authToken, @Query("id") long id);

  @POST("v3/user/course/memo") @FormUrlEncoded Single<MemoResponse> postMemo(@Header("auth-token") String authToken,
      @Field("course_id") long courseId, @Field("body") String body);

  @PUT("v3/user/course/memo") @FormUrlEncoded Single<MemoResponse> putMemo(@Header("auth-token") String authToken,
      @Field("id") long id, @Field("body") String body);

  /**
   * Sends course_id as a URL query even though this is a POST, so the request has no form body.
   */
  @POST("v3/course/lock") Single<CourseResponse> lockCourse(@Header("auth-token") String authToken,
      @Query("course_id") long courseId);
}
