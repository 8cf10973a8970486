/*
 * Retrofit interface for school reference data: enrollment divisions, the departments of a
 * university, the subjects of a department, and a paged university search. Each call sends the
 * auth-token header.
 */
package com.caldaza.repository.api;

import app.university.DepartmentResponse;
import app.university.EnrollmentResponse;
import app.university.SubjectResponse;
import app.university.UniversityResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SchoolApi {
  @GET("v3/schools/enrollments") Single<EnrollmentResponse> getEnrollments(@Header("auth-token") String authToken);

  @GET("v3/schools/departments") Single<DepartmentResponse> getDepartments(@Header("auth-token") String authToken,
      @Query("univ_id") String univId);

  /**
   * Subjects are keyed by univ_id plus department_code, one level below getDepartments, which
   * takes univ_id alone.
   */
  @GET("v3/schools/subjects") Single<SubjectResponse> getSubjects(@Header("auth-token") String authToken,
      @Query("univ_id") String univId, @Query("department_code") String departmentCode);

  /**
   * Any null filter is left out of the URL by Retrofit; num and page control paging.
   */
  @GET("v3/schools/universities") Single<UniversityResponse> getUniversities(@Header("auth-token") String authToken,
      @Query("sch_ctgry_belng_cd") String schCtgryBelngCd, @Query("name") String name, @Query("univ_id") String univId, @Query("num") int num,
      @Query("page") int page);
}
