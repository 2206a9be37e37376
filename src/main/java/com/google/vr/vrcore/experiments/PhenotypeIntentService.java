/*
 * Commits experiment flags from a background IntentService. start() queues the service, and
 * onHandleIntent builds an API client, blocks up to ten seconds to connect, then hands the
 * connected client to a flag committer for the package before disconnecting.
 */
package com.google.vr.vrcore.experiments;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.ApiClientBuilder;
import unnamed.ApiUtils;
import unnamed.PhenotypeApiConstants;
import unnamed.PhenotypeApi;
import unnamed.PhenotypeCommitter;
import unnamed.PhenotypeFlagCommitter;

/**
 * Commits the Phenotype experiment flags for VR Core.
 */
public class PhenotypeIntentService extends IntentService {

  private static final String TAG = PhenotypeIntentService.class.getSimpleName();

  public PhenotypeApi api = PhenotypeApiConstants.PHENOTYPE_API;

  public PhenotypeIntentService() {
    super(TAG);
  }

  /** Starts this intent service. */
  static void start(Context context) {
    context.startService(new Intent(context, PhenotypeIntentService.class));
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    ApiClient googleApiClient =
        new ApiClientBuilder(this).addApi(PhenotypeApiConstants.API).build();
    // Gives up without retrying if the connection does not succeed within 10 seconds, so nothing
    // is committed on that run.
    if (!googleApiClient.blockingConnect(10L, TimeUnit.SECONDS).isSuccess()) {
      Log.w(TAG, "Failed to connect to google api client.");
      return;
    }

    try {
      PhenotypeCommitter committer =
          new PhenotypeFlagCommitter(this, googleApiClient, "com.google.vr.vrcore", this);

      ApiUtils.checkString("");
      committer.commit("", 3);
    } finally {
     // Runs even when commit throws, so the client connected above is always released.
     googleApiClient.disconnect();
    }
  }
}
