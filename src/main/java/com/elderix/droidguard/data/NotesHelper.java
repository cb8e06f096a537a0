/*
 * Converts between a table of integer keys to integer lists and its JSON text, writing each key as
 * a string property whose value is an array. For example, {3=[1, 2]} becomes {"3":[1,2]} and reads
 * back as the same table. Both directions log failures instead of throwing.
 */
package com.elderix.droidguard.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesHelper {

  public static String toString(Hashtable <Integer, ArrayList<Integer>> notes) {
  	String ret = "";
  	// An empty table gives an empty string, and so does a JSON failure.
  	if (notes.size() > 0)
    {
  		try {
    		JSONObject json = toJSON(notes);
    		ret = json.toString();
  		} catch (Exception e) {
  			Log.e(NotesHelper.class.getSimpleName(), e.getMessage());
  		}
    }
  	return ret;
  }

  public static Hashtable <Integer, ArrayList<Integer>> getMap(String note) {
  	Hashtable <Integer, ArrayList<Integer>> ret = new Hashtable <Integer, ArrayList<Integer>>();
  	// The note must not be null; an empty string gives an empty table.
  	if (note.length() > 0)
    {
  		try {
      	JSONObject object = new JSONObject(note);
      	Iterator<String> keys = object.keys();
      	while( keys.hasNext() ) {
      		String item = keys.next();
      		// A key that is not a whole number, or a value that is not an array, jumps to the
      		// catch below, keeping the entries added so far.
      		Integer position = Integer.parseInt(item);
      		ret.put(position, fromJson(object.get(item)));
      	}
  		} catch (Exception e) {
  			Log.e(NotesHelper.class.getSimpleName(), e.getMessage());
  		}
    }
  	return ret;
  }

  
  private static JSONObject toJSON(Hashtable <Integer, ArrayList<Integer>> notes) throws JSONException
  {
     JSONObject json = new JSONObject();
     Integer position = 0;
     for (Iterator <Integer> it = notes.keySet().iterator(); it.hasNext(); ) {
       position = it.next();
       // Each list becomes a JSON array in list order.
       JSONArray val = new JSONArray(notes.get(position));
       json.put(position.toString(), val);
     }
     return json;
  }
  
  private static ArrayList <Integer> fromJson(Object json) throws JSONException {
      ArrayList <Integer> result = new ArrayList <Integer> ();
      // Each element of the JSON array is read back as one whole number.
      JSONArray arr = (JSONArray) json;
      for (int i = 0; i < arr.length(); i++){
          result.add(arr.getInt(i));
      }    
      return result;
  }

}
