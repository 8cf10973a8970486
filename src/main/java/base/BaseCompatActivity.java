package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that are closed by their own back handling.
 */
public class BaseCompatActivity extends AppCompatActivity {

    /**
     * This only calls finish(); set any result before calling it.
     */
    public void closeScreen() {
        finish();
    }
}
