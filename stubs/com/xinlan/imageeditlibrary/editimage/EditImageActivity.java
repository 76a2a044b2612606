// Stand-in for com.xinlan:imageeditlibrary (not served): only the members this app calls.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils;

/**
 * Shows the image at the edit path with a save button. Saving writes it to the output path,
 * answers RESULT_OK with "extra_output" and broadcasts (locally) "&lt;package&gt;-screenrecord"
 * with cmd "editImage" and "saveFilePath".
 */
public class EditImageActivity extends Activity {
    private static final String EXTRA_EDIT_IMAGE_PATH = "file_path";
    private static final String EXTRA_OUTPUT = "extra_output";

    private String editImagePath;
    private String outputPath;

    public static void start(Context context, String editImagePath, String outputPath) {
        Intent intent = intent(context, editImagePath, outputPath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Fragment fragment, String editImagePath, String outputPath, int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext(), editImagePath, outputPath), requestCode);
    }

    private static Intent intent(Context context, String editImagePath, String outputPath) {
        return new Intent(context, EditImageActivity.class)
                .putExtra(EXTRA_EDIT_IMAGE_PATH, editImagePath)
                .putExtra(EXTRA_OUTPUT, outputPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editImagePath = getIntent().getStringExtra(EXTRA_EDIT_IMAGE_PATH);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT);

        // The screen shows only the image and a save button. The library's editor offers editing
        // tools, such as crop, rotate, text and filters, before it saves.
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(editImagePath));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(save, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * With no editing, saving decodes the file at the edit path again and writes that unchanged
     * image to the output path.
     */
    private void save() {
        Bitmap bitmap = BitmapFactory.decodeFile(editImagePath);
        if (bitmap == null || !BitmapUtils.saveBitmap(bitmap, outputPath)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT, outputPath));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getPackageName() + "-screenrecord")
                .putExtra("cmd", "editImage")
                .putExtra("saveFilePath", outputPath));
        finish();
    }
}
