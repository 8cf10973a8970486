package app.university;

import app.model.ResponseHeader;

import java.util.ArrayList;

/**
 * <pre>
 * {
 *   "header": output": 0,
 *   "body": {
 *      "university": [
 *         {
 *            "name": "お茶の水女子大学",
 *            "phonetic": "おちゃのみずじょしだいがく",
 *            "prefecture": "13",
 *            "univ_id": "0600",
 *            "dmstc_sch_cd": "11",
 *            "sch_ctgry_belng_cd": "05"
 *         },
 *         {
 *            "name": "大阪市立大学",
 *            "phonetic": "おおさかしりつだいがく",
 *            "prefecture": "27",
 *            "univ_id": "0020",
 *            "dmstc_sch_cd": "21",
 *            "sch_ctgry_belng_cd": "05"
 *         }
 * }]}}
 * </pre>
 */
public class UniversityResponse {
	/**
	 * Field names must match the JSON keys, and body and university stay null when the key is
	 * missing.
	 */
	public ResponseHeader header;
	public UniversityBody body;
	
	public static class UniversityBody {
		public ArrayList<University> university;
	}
	
	public static class University {
		public String name;
		public String phonetic;
		public String prefecture;
		/**
		 * univ_id is a string here, so "0600" keeps its leading zero, while
		 * ProfileResponse.UserProfile stores univ_id as a long, where it would become 600.
		 */
		public String univ_id;
		public String dmstc_sch_cd;
		public String sch_ctgry_belng_cd;
	}
}
