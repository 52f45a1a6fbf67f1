/*
 * Builds the app's shared lists once and keeps them in static fields so every screen reuses the
 * same copy: drawer entries, launcher choices, about-screen entries and icon drawable ids. The
 * constructor stores a Context in a static field, and every getter except getLaunchers reads
 * resources or strings through it, so a DataModule must be constructed before those getters are
 * called. Each getter builds its list on the first call and returns that same list on later calls.
 * The icon lists come from addIcons, which turns a string-array resource of drawable names into
 * resource ids.
 */
package com.seltara.av440.ponoco.module;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.EmptyRateAcitivity;
import com.seltara.av440.ponoco.activities.EmptyShareActivity;
import com.seltara.av440.ponoco.activities.RequestActivity;
import com.seltara.av440.ponoco.activities.fragments.about.AboutFragment;
import com.seltara.av440.ponoco.activities.fragments.about.AboutItem;
import com.seltara.av440.ponoco.activities.fragments.about.Person;
import com.seltara.av440.ponoco.activities.fragments.apply.ApplyFragment;
import com.seltara.av440.ponoco.activities.fragments.drawer.DrawerItem;
import com.seltara.av440.ponoco.activities.fragments.icons.AllIconGridFragment;
import com.seltara.av440.ponoco.activities.fragments.icons.NewIconGridFragment;
import com.seltara.av440.ponoco.activities.fragments.walls.WallpaperFragment;
import com.seltara.av440.ponoco.module.launcher.Action;
import com.seltara.av440.ponoco.module.launcher.Adw;
import com.seltara.av440.ponoco.module.launcher.Apex;
import com.seltara.av440.ponoco.module.launcher.Aviate;
import com.seltara.av440.ponoco.module.launcher.BaseLauncher;
import com.seltara.av440.ponoco.module.launcher.KK;
import com.seltara.av440.ponoco.module.launcher.Nova;
import com.seltara.av440.ponoco.module.launcher.Smart;

import java.util.ArrayList;

public class DataModule {

    public static ArrayList<DrawerItem> drawerItems;
    public static ArrayList<BaseLauncher> launchers;
    /**
     * Scratch list that addIcons replaces with a new list on each call; newIcons and allIcons keep
     * references to the lists it returned, so a later call does not change them.
     */
    private static ArrayList<Integer> mThumbs;
    public static ArrayList<AboutItem> abouts;
    public static ArrayList<Integer> newIcons;
    public static ArrayList<Integer> allIcons;
    private int mIconResVal;
    /**
     * Static, so the context from the most recently constructed DataModule serves every static
     * getter; it stays null until a DataModule is created.
     */
    private static Context mContext;

    /**
     * Only stores the context; no list is built here, and each one is built on its getter's first
     * call.
     */
    public DataModule(Context context){
        mContext = context;
    }

    /**
     * Resolves the new_icons array into drawable ids on the first call and caches them; if no
     * DataModule was constructed, mContext is null and this throws NullPointerException.
     */
    public static ArrayList<Integer> getNewIcons(){

        if(newIcons != null) {
            return newIcons;
        } else {
            newIcons = addIcons(mContext.getResources(), mContext.getPackageName(), R.array.new_icons);
            return newIcons;
        }
    }

    /**
     * Same lazy pattern as getNewIcons, but reads the full icon_pack array, so the two caches are
     * filled independently.
     */
    public static ArrayList<Integer> getAllIcons(){

        if(allIcons != null){
            return allIcons;
        } else {
            allIcons = addIcons(mContext.getResources(), mContext.getPackageName(), R.array.icon_pack);
            return allIcons;
        }
    }

    private void loadIcons(){
        mThumbs = new ArrayList<>();
        Resources resources = mContext.getResources();
        final String packageName = mContext.getPackageName();
        addIcons(resources, packageName, mIconResVal);
    }

    /**
     * Looks up each name in the array as a drawable in packageName; getIdentifier returns 0 when
     * nothing matches, so such names are dropped. For example, an array of three names with one
     * misspelled yields two ids in array order, and a name listed twice yields its id twice. It
     * assigns a fresh list to mThumbs and returns that same list.
     */
    private static ArrayList<Integer> addIcons(Resources resources, String packageName, int array){

        String[] extras = resources.getStringArray(array);
        mThumbs = new ArrayList<>();

        for(String extra : extras) {
            int res = resources.getIdentifier(extra, "drawable", packageName);
            if (res != 0) {
                final int thumbRes = resources.getIdentifier(extra, "drawable", packageName);
                if (thumbRes != 0) {
                    mThumbs.add(thumbRes);
                }
            }
        }
        return mThumbs;
    }

    /**
     * Builds the drawer in display order. A header comes first, marked by the true flag and titled
     * with the app name. Next come entries with an icon name that open fragments, then About,
     * which opens a fragment, and Rate, Share and Request, which open activities without icon
     * names.
     */
    public static ArrayList<DrawerItem> getDrawerItems(){

        if(drawerItems != null) {
            return drawerItems;
        } else {
            drawerItems = new ArrayList<>();
            drawerItems.add(new DrawerItem(true, mContext.getString(R.string.app_name), "favorite"));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.whats_new), "notification", NewIconGridFragment.class));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.apply), "checkcircle", ApplyFragment.class));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.icons), "palette", AllIconGridFragment.class));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.walls), "photo", WallpaperFragment.class));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.about), AboutFragment.class));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.rate), EmptyRateAcitivity.class));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.share), EmptyShareActivity.class));
            drawerItems.add(new DrawerItem(mContext.getString(R.string.request), RequestActivity.class));
            return drawerItems;
        }
    }

    /**
     * Needs no context, because the names are literals and the icons are drawable ids, so it works
     * even before a DataModule exists; the order added is the order returned, and two pairs of
     * entries share an icon.
     */
    public static ArrayList<BaseLauncher> getLaunchers(){
        if(launchers == null){
            launchers = new ArrayList<>();
            launchers.add(new Action("Action Launcher", R.drawable.icon_al));
            launchers.add(new Nova("Nova", R.drawable.icon_nova));
            launchers.add(new Adw("ADW", R.drawable.icon_adw));
            launchers.add(new Apex("Apex", R.drawable.icon_apex));
            launchers.add(new Aviate("Aviate", R.drawable.icon_holo));
            launchers.add(new KK("KK", R.drawable.icon_adw));
            launchers.add(new Smart("Smart", R.drawable.icon_holo));
            return launchers;
        } else {
            return launchers;
        }
    }

    /**
     * Mixes section headers, marked by the true flag, with the entries under each: a credits
     * header with two people, then a libraries header with five libraries, each given as a name,
     * link and author.
     */
    public static ArrayList<AboutItem> getAbouts(){
        if(abouts == null){
            abouts = new ArrayList<>();
            abouts.add(new AboutItem(mContext.getString(R.string.credits), true));
            abouts.add(new AboutItem(new Person(mContext.getString(R.string.nathaniel_webb), mContext.getString(R.string.nate_url), mContext.getString(R.string.nate_action))));
            abouts.add(new AboutItem(new Person(mContext.getString(R.string.anthony_kiniyalocts), mContext.getString(R.string.anthony_url), mContext.getString(R.string.anthony_action))));
            abouts.add(new AboutItem(mContext.getString(R.string.libraries_used), true));
            abouts.add(new AboutItem(new Person("Gson","https://code.google.com/p/google-gson/","Google")));
            abouts.add(new AboutItem(new Person("Okhttp","http://square.github.io/okhttp/","Square")));
            abouts.add(new AboutItem(new Person("Retrofit","http://square.github.io/retrofit/","Square")));
            abouts.add(new AboutItem(new Person("ButterKnife", "https://github.com/JakeWharton/butterknife","Jake Wharton")));
            abouts.add(new AboutItem(new Person("Picasso","http://square.github.io/picasso/","Square")));
            return abouts;
        } else {
            return abouts;
        }
    }

    public class Load extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }
}
