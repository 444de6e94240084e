/*
 * Shows one server setting as a list of config rows, plus a custom url footer for types above 1,
 * and saves the chosen entry. Types 2, 3 and 4 map to the api, login and h5 url. onCreate copies
 * the bundled debug_config.xml asset to the path from the intent, points the shared ServerConfig
 * at it, builds the views and restores the stored choice. The listener classes write
 * selectedIndex, configChanged, settingAdapter and customView directly. saveSelectedConfig reads
 * them back on pause or from the save menu item, and onDestroy refreshes ServerConfig if needed
 * and releases it.
 */
package com.pelvivel.lw.debugtool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvivel.lw.debug.ServerConfig;
import com.pelvivel.lw.debug.ui.DebugInfoAdapter;
import com.pelvivel.lw.debug.util.Environment2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class DebugConfigListActivity extends Activity{

    DebugInfoAdapter settingAdapter;
    private LayoutInflater inflater;
    private ListView infoListView;
    private AdapterView.OnItemClickListener itemClickListener;
    View customView;// the custom server view in the footer of the list view
    private EditText customEditText;

    private ServerConfig configStore;


    /**
     * Comes from the intent extra. It also indexes debug_config_label at settingType - 1 and, as
     * text, is the preference key for the stored selection.
     */
    int settingType ;
    private boolean customMode = false;// indicate if the list view show as an input mode
    private View toolView;
    /**
     * Set by a row tap or by a non-empty save on a row or an unchecked footer. onDestroy then
     * refreshes ServerConfig.
     */
    boolean configChanged = false;
    /**
     * -2 means nothing picked in this session, -1 the custom footer, and 0 or more a list row.
     * Only values above -2 count as a choice when saving.
     */
    int selectedIndex = -2;

    /**
     * Turns the current choice into a description and hands it to ServerConfig.saveServer. It
     * returns false only for types 1 and below, otherwise true whether or not anything was saved.
     */
    private boolean saveSelectedConfig() {
        // Types 1 and below have no custom footer or row taps, so nothing is saved for them.
        if (settingType <= 1) {
            return false;
        }
        String desc = null;
        if (!customMode && selectedIndex > -2) {
            // -1 takes the url typed in the footer. A row index takes that item's comment, so
            // index 1 saves the comment of the second item.
            if (selectedIndex == -1) {
                desc = customEditText.getText().toString();
            } else {
                desc = configStore.getServerGroup().getItems().get(selectedIndex).getComment();
            }
            if (!TextUtils.isEmpty(desc)) {
                configChanged = true;
            }
        } else if (customMode &&
                ((RadioButton) toolView.findViewById(R.id.debug_custom_radiobtn)).isChecked()) {
            desc = customEditText.getText().toString();
        }

        // An empty description skips saveServer; with customMode false the index passed is
        // selectedIndex.
        if (!TextUtils.isEmpty(desc)) {
            ServerConfig.saveServer(settingType, customMode ? -1 : selectedIndex, desc);
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingType = getIntent().getIntExtra("config_setting_type", -1);
        // The title uses the label at settingType - 1, so type 2 shows the second label.
        setTitle(getResources().getStringArray(R.array.debug_config_label)[settingType - 1]);

        configStore = ServerConfig.getInstance();
        String filePath = getIntent().getStringExtra("config_file_path");
        // The asset copy runs before the store gets this path and before initViews reads items
        // from the store.
        copyAssetConfig(filePath);
        configStore.setGroupName(filePath);

        initViews();
        // The stored value defaults to 0, so on a first visit the api list also follows the
        // current Environment2 value.
        if (settingType == 2 && (int) SharedPrefUtils.getValue("" + settingType, 0) != -1) {
            selectEnvironment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 saves and id 1 cancels. onOptionsItemSelected acts only on id 0, so cancel
        // runs no code there.
        menu.add(0, 0, 0, R.string.config_save);
        menu.add(0, 1, 1, R.string.config_cancel);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (configChanged) {
            // update server config when config file changed
            ServerConfig.getInstance().refresh();
        }
        // The store is released on every destroy, after the optional refresh.
        configStore.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == 0) {
            saveSelectedConfig();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps the choice when the user leaves the screen without pressing save.
        saveSelectedConfig();
    }

    /**
     * Maps the current Environment2 value to rows 0 to 3, the reverse of applyEnvironment. Any
     * other value leaves the adapter's selection as it was.
     */
    private void selectEnvironment() {
        Environment2.EnvType env = Environment2.getEnvironment();
        if (env == Environment2.EnvType.Dev) {
            settingAdapter.setSelectedPosition(0);
        } else if (env == Environment2.EnvType.Test) {
            settingAdapter.setSelectedPosition(1);
        } else if (env == Environment2.EnvType.Uat) {
            settingAdapter.setSelectedPosition(2);
        } else if (env == Environment2.EnvType.Product) {
            settingAdapter.setSelectedPosition(3);
        }
    }

    private void initViews() {
        customMode = false;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        toolView = inflater.inflate(R.layout.debug_tool_view, null);
        setContentView(toolView);

        customView = inflater.inflate(R.layout.debug_custom_view, null);

        infoListView = (ListView) toolView.findViewById(R.id.debug_info_listview);
        infoListView.addFooterView(customView);
        // Only types above 1 get the custom footer and row taps. For type 1 the footer is still
        // added but hidden.
        if (settingType > 1) {// only for customable config item
            setupCustomView();
        } else {
            customView.setVisibility(View.GONE);
        }

        itemClickListener = new ConfigItemClickListener(this);
        // switchServer selects this type's group before the adapter takes that group's items.
        configStore.switchServer(settingType);
        if (settingType > 1) {
            infoListView.setOnItemClickListener(itemClickListener);
        }

        settingAdapter = new DebugInfoAdapter(this, configStore.getServerGroup().getItems(), settingType);
        infoListView.setAdapter(settingAdapter);

        // This must run after setAdapter because it sets positions on the adapter. For the api list
        // without a custom choice, onCreate then calls selectEnvironment, which can override the
        // position.
        restoreSelection();
    }

    private void setupCustomView() {
        customEditText = (EditText) customView.findViewById(R.id.debug_custome_info);
        TextView customTitle = (TextView) customView.findViewById(R.id.debug_custome_title);
        customTitle.setText(R.string.debug_custom_server_title);
        customView.setOnClickListener(new CustomViewClickListener(this));
        CustomFocusChangeListener focusChangeListener = new CustomFocusChangeListener(this);
        customEditText.setOnFocusChangeListener(focusChangeListener);
    }


    /**
     * onCreate needs both extras: the path feeds the asset copy and the store, and the type drives
     * the title, list and saving.
     */
    public static void start(Activity context, String configFilePath, int type) {
        Intent intent = new Intent(context, DebugConfigListActivity.class);
        intent.putExtra("config_file_path", configFilePath);
        intent.putExtra("config_setting_type", type);
        context.startActivity(intent);
    }

    /**
     * Replaces the file at path with a fresh copy of the debug_config.xml asset and creates
     * missing parent directories. The path must contain a '/', since the directory is the text
     * before the last one.
     */
    private void copyAssetConfig(String path) {
        File configFile = new File(path);
        // Deleting first means each opening of this screen starts again from the asset contents.
        if (configFile.exists()) {
            configFile.delete();
        }

        File fileDir = new File(path.substring(0, path.lastIndexOf("/")));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;

        try {
            inputStream = assetManager.open("debug_config.xml");
            if (inputStream == null) {
                return;
            }
            inputStreamReader = new InputStreamReader(inputStream);
            fileOutputStream = new FileOutputStream(path);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream);

            char[] buffer = new char[1024];
            int len = 0;
            // Copies in chunks of up to 1024 chars until read returns -1 at the end of the asset.
            while ((len = inputStreamReader.read(buffer)) != -1) {
                outputStreamWriter.write(buffer, 0, len);
            }

        } catch (IOException e) {
            // Copy errors are only printed, and onCreate goes on with whatever file is at the
            // path.
            e.printStackTrace();
        } finally {
            try {
                if (null != outputStreamWriter) {
                    // The writer is flushed before the file stream closes, so its buffered chars
                    // reach the file.
                    outputStreamWriter.flush();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != inputStreamReader) {
                    inputStreamReader.close();
                }
                if (null != fileOutputStream) {
                    fileOutputStream.close();
                }
                if (null != outputStreamWriter) {
                    outputStreamWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only type 2 changes anything: positions 0 to 3 each set one environment, and the config is
     * refreshed even for a position outside that range.
     */
    void applyEnvironment(int position) {
        if (settingType == 2) { // server api config changed
            if (position == 0) { // dev environment
                Environment2.setEnvironment(Environment2.EnvType.Dev);
            } else if (position == 1) {// test environment
                Environment2.setEnvironment(Environment2.EnvType.Test);
            } else if (position == 2) {// uat environment
                Environment2.setEnvironment(Environment2.EnvType.Uat);
            } else if (position == 3) {// product environment
                Environment2.setEnvironment(Environment2.EnvType.Product);
            }
            ServerConfig.getInstance().refresh();
        }
    }

    /**
     * Picks the url the store holds for this type as the custom text, then applies the stored
     * selection for the type.
     */
    private void restoreSelection() {
        String custom = "";

        if (settingType == 2) {
            custom = configStore.getApiUrl();
        } else if (settingType == 3) {
            custom = configStore.getLoginUrl();
        } else if (settingType == 4) {
            custom = configStore.getH5Url();
        }
        // With nothing stored the default is 0, so type 3 highlights the first row on a first
        // visit.
        int selected = (int) SharedPrefUtils.getValue("" + settingType, 0);
        // -1 shows the custom footer filled with the stored url for this type. Other values select
        // a list row.
        if (selected != -1) {

            settingAdapter.setSelectedPosition(selected);
        } else {
            ((RadioButton) customView.findViewById(R.id.debug_custom_radiobtn)).setChecked(true);
            customEditText.setText(custom);
        }

    }
};
