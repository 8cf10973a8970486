/*
 * Holds an activity, a course repository set up with the stored user's auth token, and an
 * Assignment, plus a flag recording which constructor built it.
 */
package app.ui.helper.presenter;

import android.app.Activity;

import app.assignment.model.Assignment;
import app.auth.CourseRepository;
import app.db.timetable.UserEntity;

public class UserHolder {
   public Activity activity;
   public CourseRepository localDb;
   public UserEntity user;
   public Assignment univId;
   public boolean loaded;

   /**
    * Creates the repository and loads the user before copying its token, so the repository is
    * ready once a constructor returns.
    */
   public final void attach(Activity activity, Assignment univId, boolean loaded) {
      this.activity = activity;
      this.univId = univId;
      this.loaded = loaded;
      this.localDb = new CourseRepository(activity.getApplicationContext());
      UserEntity data = this.localDb.getConfig2();
      this.user = data;
      this.localDb.token = data.authToken;
   }

   /**
    * A bare id builds a new Assignment and sets loaded to false; passing an Assignment sets it to
    * true.
    */
   public UserHolder(Activity activity, long id) {
      this.attach(activity, new Assignment(id), false);
   }

   public UserHolder(Activity activity, Assignment univId) {
      this.attach(activity, univId, true);
   }
}
