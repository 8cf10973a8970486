/*
 * Holds a subject list response: a header and a body listing subjects, each with a name, a
 * prefecture code and a subject code as strings.
 */
package app.university;

import app.model.ResponseHeader;

import java.util.ArrayList;

/**
 * <pre>
 * {
 *   "header": "output": 0,
 *   "body": {
 *      "subject": [
 *         {"name": "政経", "subject_code":"0001", "prefecture":"00"},
 *            // ......
 * }]}}
 * </pre>
 */
public class SubjectResponse {
	public ResponseHeader header;
	public SubjectBody body;
	
	public static class SubjectBody {
		public ArrayList<Subject> subject;
	}
	
	public static class Subject {
		public String name;
		public String prefecture;
		public String subject_code;
	}
}
