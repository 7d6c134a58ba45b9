/*
 * Shows a dialog that the player cannot cancel, asking for a name for a best score. The save
 * button stores a Score with that name, the given score and the level in the database, closes the
 * database, dismisses the dialog and then calls the IClose callback.
 */
package com.welsatra.brickgame.breakbrick.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welsatra.brickgame.breakbrick.R;
import com.welsatra.brickgame.breakbrick.database.Database;
import com.welsatra.brickgame.breakbrick.obj.Score;
import com.baselib.myinterface.IClose;

public class DialogSaveName extends Dialog {

    public DialogSaveName(Context context, final Database mDatabase, final int mScore, final int mlevelGame, final IClose mClose) {
        super(context);
        // With cancel disabled, the save button is the only way to close the dialog.
        setCancelable(false);
        setTitle("BEST SCORE");
        setContentView(R.layout.save_coin);
        final EditText edt_name = findViewById(R.id.edt_name);
        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = edt_name.getText().toString();
                // An empty field falls back to a default name, so a blank entry still stores a
                // score row.
                if (name.length() == 0)
                    name = "Player";
                mDatabase.addHighScore(new Score(name, mScore, mlevelGame));
                // The database is closed before onClose runs, so the callback sees it already
                // closed.
                mDatabase.closeDatabase();
                DialogSaveName.this.dismiss();
                mClose.onClose();
            }
        });
    }
}
