package com.Prinevik.viral;

// Registered with the AudioManager for the headset and lock screen buttons; it does what
// MediaButtonIntentReceiver2 does for the notification's buttons.
public class MediaButtonIntentReceiverlock2 extends MediaButtonIntentReceiver2 {
}
