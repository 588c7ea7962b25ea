/*
 * A read-only holder for the city and state names that Gson fills from the city_name and
 * state_name JSON keys.
 */
package com.zennolor.tracker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinCodeModel{

	@SerializedName("city_name")
	@Expose
	private String cityName;

	@SerializedName("state_name")
	@Expose
	private String stateName;

	public String getCityName(){
		return cityName;
	}

	public String getStateName(){
		return stateName;
	}
}
