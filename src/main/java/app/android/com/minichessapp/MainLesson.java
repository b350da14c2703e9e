/*
 * Lesson menu: each piece button opens the lesson activity with the piece name in the "message"
 * extra. The menu button returns to Beginning_Scene, and hint shows the hint layout in a dialog
 * with a transparent window background.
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
import android.widget.ImageButton;

public class MainLesson extends AppCompatActivity{

    public ImageButton l_pawn;
    public ImageButton l_knight;
    public ImageButton l_bishop;
    public ImageButton l_rook;
    public ImageButton l_queen;
    public ImageButton l_king;
    public Button menu;
    public Dialog hint;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainlesson);
        // The dialog is created once, and its content view is set again on every hint call.
        hint = new Dialog(this);

        l_pawn = (ImageButton)findViewById(R.id.lesson_pawn);
        l_knight = (ImageButton)findViewById(R.id.lesson_knight);
        l_bishop = (ImageButton)findViewById(R.id.lesson_bishop);
        l_rook = (ImageButton)findViewById(R.id.lesson_rook);
        l_queen = (ImageButton)findViewById(R.id.lesson_queen);
        l_king = (ImageButton)findViewById(R.id.lesson_king);
        menu = (Button)findViewById(R.id.Menu);

        // Goes back by starting Beginning_Scene through a new Intent rather than finishing this
        // activity.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Beginning_Scene.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The piece methods take a View so they can serve as onClick handlers named in a layout. They
     * differ only in the string put under "message", and these strings match the names L_start
     * tests in piece_name.
     */
    public void Pawn(View view){
        Intent intent = new Intent(getApplicationContext(), lesson.class);
        intent.putExtra("message","Pawn");
        startActivity(intent);
    }
    public void Bishop(View view){
        Intent intent = new Intent(getApplicationContext(), lesson.class);
        intent.putExtra("message","Bishop");
        startActivity(intent);
    }
    public void Knight(View view){
        Intent intent = new Intent(getApplicationContext(), lesson.class);
        intent.putExtra("message","Knight");
        startActivity(intent);
    }

    public void Rook(View view){
        Intent intent = new Intent(getApplicationContext(), lesson.class);
        intent.putExtra("message","Rook");
        startActivity(intent);
    }
    public void King(View view){
        Intent intent = new Intent(getApplicationContext(), lesson.class);
        intent.putExtra("message","King");
        startActivity(intent);
    }
    public void Queen(View view){
        Intent intent = new Intent(getApplicationContext(), lesson.class);
        intent.putExtra("message","Queen");
        startActivity(intent);
    }
    public void hint(View view) {
        hint.setContentView(R.layout.hint);
        hint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hint.show();
    }
}
