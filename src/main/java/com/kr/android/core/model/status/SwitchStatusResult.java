/*
 * Data-less response envelope holding a success flag, code, message and error description.
 */
package com.kr.android.core.model.status;

public class SwitchStatusResult {

  public Boolean success;
  public Integer codes;
  public String msg;
  public String error_description;
}
