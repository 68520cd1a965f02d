package ss.com.goals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn test -Dtest=StartApp): Robolectric, as Android's launcher, starts the
 * app's launcher activity and this prints what its main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Breadcrumb: " + ((TextView) activity.findViewById(R.id.navigator)).getText());
        for (String row : app.rows()) {
            System.out.println("Goal: " + row);
        }
        if (app.emptyText().getVisibility() == View.VISIBLE) System.out.println(app.emptyText().getText());
    }
}
