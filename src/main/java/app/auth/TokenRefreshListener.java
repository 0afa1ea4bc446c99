package app.auth;

import com.taltator.vtsandroid.model.RefreshToken;

/**
 * Implemented by whatever must react when a new refresh token arrives.
 */
public interface TokenRefreshListener {
  /**
   * Callback method to invoke with the new RefreshToken
   *
   * @param newRefreshToken  The refresh token
   */
  void onTokenRefreshed(RefreshToken newRefreshToken);
}
