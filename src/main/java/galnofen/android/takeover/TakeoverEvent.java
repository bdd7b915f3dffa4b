package galnofen.android.takeover;

import org.json.JSONObject;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A takeover request's event: its name and cargo, whether the current try is the first and the
 * last, and the exceptions of the tries so far.
 */
@AsurClass
public class TakeoverEvent {
	private String event;
	private JSONObject cargo;
	/**
	 * Takeovers resets first and last before each plugin loads.
	 */
	private boolean first;
	private boolean last;
	/**
	 * Every plugin's try shares this event, so exceptions pile up across tries.
	 */
	private ArrayList<GalnofenException> exceptions = new ArrayList<GalnofenException>();

	public TakeoverEvent(String event, JSONObject cargo) {
		this.event = event;
		this.cargo = cargo;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public JSONObject getCargo() {
		return cargo;
	}

	public void setCargo(JSONObject cargo) {
		this.cargo = cargo;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public ArrayList<GalnofenException> getExceptions() {
		return exceptions;
	}

	/**
	 * Replaces the list outright; addException then appends to the new one.
	 */
	public void setExceptions(ArrayList<GalnofenException> exceptions) {
		this.exceptions = exceptions;
	}

	public void addException(GalnofenException exception) {
		exceptions.add(exception);
	}
}
