/*
 * Home-screen widget provider. On each update it makes a tap on the widget open MainActivity, then
 * starts UpdateWidgetService with every widget id of this provider so that service can refresh
 * their contents.
 */
package com.norvora.bawaportal;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

public class BawaWidget extends AppWidgetProvider{

	
	Context ctxt=null;
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		ctxt=context;
		Log.w("BawaWidget calling!","onUpdate method called");
		// Get all ids
        ComponentName thisWidget = new ComponentName(context,
            BawaWidget.class);
        // This is the full set of this provider's instances, and it is what gets updated and
        // handed to the service, rather than just the ids passed in.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        // Each pass applies the same layout and click intent to every instance in allWidgetIds and
        // starts the service again with that same list.
        for (int widgetId : appWidgetIds) {
                try {
                	Log.w("BawaWidget calling!","Inside the FOR in BawaWidget");
                	Intent i = new Intent(context.getApplicationContext(), MainActivity.class);
            		PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, i, 0);
            		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
            				R.layout.widgetlayout);
            		remoteViews.setOnClickPendingIntent(R.id.widget_layout,pendingIntent1);
            		appWidgetManager.updateAppWidget(allWidgetIds, remoteViews);
            		Intent intent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
            		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
            		context.startService(intent);
				} catch (ActivityNotFoundException e) {
					// Shown when the block throws ActivityNotFoundException; the loop then goes on
					// with the next id.
					Toast.makeText(context, "Aapro app load nai thayo :'(", Toast.LENGTH_SHORT).show();
				}
        	
        }
      
	}
}
