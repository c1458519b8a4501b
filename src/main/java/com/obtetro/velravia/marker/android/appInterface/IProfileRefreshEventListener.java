package com.obtetro.velravia.marker.android.appInterface;

/**
 * Event callback for refreshing profile information.
 */
public interface IProfileRefreshEventListener {
  /**
   * The callback is parameterless, so each call carries no profile data.
   */
  void refreshProfile();
}
