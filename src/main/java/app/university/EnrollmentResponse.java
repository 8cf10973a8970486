/*
 * Holds an enrollment-division list response; each entry keeps its code, name and school division
 * code as strings, so a code such as "00" keeps its leading zeros.
 */
package app.university;

import app.model.ResponseHeader;

import java.util.ArrayList;

/**
 * <pre>
 * {
 *   "header": "output": 0,
 *   "body": {
 *        "enrollment": [
 *            { "enrollment_code": "00", "name": "学部", "school_div_code": "1" },
 *            // ......
 *   ]}
 * }
 * </pre>
 */
public class EnrollmentResponse {
	public ResponseHeader header;
	public EnrollmentBody body;
	
	public static class EnrollmentBody {
		public ArrayList<Enrollment> enrollment;
	}
	
	public static class Enrollment {
		public String enrollment_code;
		public String name;
		public String school_div_code;
	}
}
