package fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment that sets the times of a period; while one is on screen, back closes it instead of the
 * weekdays and periods screen.
 */
public class CourseTimeSettingFragment extends Fragment {
}
