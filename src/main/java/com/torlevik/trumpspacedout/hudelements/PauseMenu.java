/*
 * Groups the three pause-menu elements, each built from the same context and screen size, so the
 * game view can draw them and test touches against their hit boxes through the getters.
 */
package com.torlevik.trumpspacedout.hudelements;

import android.content.Context;

public class PauseMenu {

    private PMenuPaused pMenuPaused;
    private PMenuResume pMenuResume;
    private PMenuBack pMenuBack;

    public PauseMenu(Context context, int screenX, int screenY){

        pMenuPaused = new PMenuPaused(context, screenX, screenY);
        pMenuResume = new PMenuResume(context, screenX, screenY);
        pMenuBack = new PMenuBack(context, screenX, screenY);
    }

    public PMenuPaused getpMenuPaused(){ return pMenuPaused;}
    public PMenuResume getpMenuResume(){return pMenuResume;}
    public PMenuBack getpMenuBack(){return pMenuBack;}
}
