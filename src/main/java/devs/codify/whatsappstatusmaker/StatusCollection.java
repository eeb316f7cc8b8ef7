/*
 * Lists the .jpg files in the StatusMaker folder of external storage as a grid of thumbnails. On a
 * tap, it starts SingleImage with the whole list and the tapped index. onCreate fills filePaths
 * once, sorted, as file URI strings, and both the adapter and the click listener read that same
 * list, so a grid position is also an index into it. The list is not reread later, so files saved
 * after onCreate appear only when the activity is created again.
 */
package devs.codify.whatsappstatusmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the statuses saved by CreateStatus. Tapping one opens SingleImage at that status.
 */
public class StatusCollection extends Activity {
    /**
     * Both the folder of external storage that holds the saved statuses and their file name prefix.
     */
    public static final String PHOTO_ALBUM = "StatusMaker";
    /**
     * Grid positions index straight into this list, so its order is the grid's order.
     */
    private final ArrayList<String> filePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_collection);

        // listFiles returns null while the folder does not exist yet, which leaves the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), PHOTO_ALBUM)
                .listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.endsWith(".jpg");
                    }
                });
        if (files != null) {
            // File comparison is by pathname characters, not by number. After the shared prefix,
            // '-' sorts before '1' and '1' before '5', so StatusMaker-7.jpg, StatusMaker12.jpg and
            // StatusMaker5.jpg come out in that order.
            Arrays.sort(files);
            for (File file : files) {
                // Kept as URI strings, the form handed to SingleImage; getView turns each back
                // into a file path with Uri.parse(...).getPath() before decoding.
                filePaths.add(Uri.fromFile(file).toString());
            }
        }

        GridView grid = findViewById(R.id.statusGrid);
        grid.setAdapter(new ThumbnailAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent single = new Intent(StatusCollection.this, SingleImage.class);
                // The whole list goes along with the index, so the next screen gets every status
                // and the one to start at.
                single.putStringArrayListExtra("filePaths", filePaths);
                single.putExtra("pos", position);
                startActivity(single);
            }
        });
    }

    /**
     * One cell per saved status, each decoded at a quarter of its size: a thumbnail needs no more.
     */
    private class ThumbnailAdapter extends BaseAdapter {
        /**
         * 120 dp in pixels, computed once per adapter: at density 2.0 it is 240 px, and the int
         * cast truncates, so density 1.33 gives 159.6, stored as 159.
         */
        private final int cellHeight = (int) (120 * getResources().getDisplayMetrics().density);

        @Override
        public int getCount() {
            return filePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return filePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell the grid hands back for reuse keeps its size and crop and only gets a new
            // bitmap; a new cell gets the fixed height and centre crop once.
            ImageView cell = (ImageView) convertView;
            if (cell == null) {
                cell = new ImageView(StatusCollection.this);
                cell.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, cellHeight));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 keeps every fourth pixel in each direction, so a 1080 × 1920
            // image decodes to about 270 × 480, a sixteenth of the pixels. decodeFile returns null
            // for a file it cannot read, which leaves the cell blank.
            options.inSampleSize = 4;
            cell.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(filePaths.get(position)).getPath(), options));
            return cell;
        }
    }
}
