/*
 * Static lists shared by both activities: parallel en/bn/xbn entries and match indices.
 */
package in.lorrono.dict;

import java.util.Hashtable;
import java.util.Vector;

public class DataStore {
	static Vector<Integer> result;
	static Vector<String> en, bn, xbn;
	static Hashtable<String, Integer> xbnsort;
}
