/*
 * Start screen: one button opens the two-player game in MainActivity and another opens the lesson
 * menu in MainLesson. about and instructions show a layout in a shared dialog with a transparent
 * window background.
 */
package app.android.com.minichessapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Beginning_Scene  extends AppCompatActivity {

    public static Button two_player;
    public static Button lesson;
    public Dialog about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One Dialog serves both about and instructions; each call replaces its content view
        // before showing it.
        about = new Dialog(this);
        setContentView(R.layout.beginning_scene);
        lesson = (Button) findViewById(R.id.lessons);
        two_player = (Button)findViewById(R.id.two_player);

        two_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainLesson.class);
                startActivity(intent);
            }
        });



    }

    /**
     * Takes a View so it can be bound as an onClick handler from a layout; instructions follows
     * the same pattern.
     */
    public void about(View view){
        about.setContentView(R.layout.about);
        about.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        about.show();
    }

    public void instructions(View view){
        about.setContentView(R.layout.main_menu_hint);
        about.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        about.show();
    }

}
