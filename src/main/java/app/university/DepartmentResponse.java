/*
 * Holds a department list response: a header and a body whose entries carry a department code, a
 * name and a prefecture code, all as strings.
 */
package app.university;

import app.model.ResponseHeader;

import java.util.ArrayList;

/**
 * <pre>
 * {
 *   "header": "output": 0,
 *   "body": {
 *        "department": [
 *            { "department_code": "AA04", "name": "政経経営総合(政経総合AA系)", "prefecture": "22" },
 *            // ......
 *   ]}
 * }
 * </pre>
 */
public class DepartmentResponse {
	public ResponseHeader header;
	public DepartmentBody body;
	
	public static class DepartmentBody {
		public ArrayList<Department> department;
	}
	
	public static class Department {
		public String department_code;
		public String name;
		public String prefecture;
	}
}
