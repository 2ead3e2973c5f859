// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx before 21, which the served 21.0.0 no longer holds): the receiver of the ktx extensions.
package com.google.firebase.ktx

object Firebase
