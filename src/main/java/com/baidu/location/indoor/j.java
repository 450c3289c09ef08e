package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.util.Date;

/**
 * Step callback from o. Each call turns a step length d and heading d2 into a location, moves the
 * reference point, and forwards some results.
 */
class j implements o.a {
    final g a_3;

    j(g owner) {
        this.a_3 = owner;
    }

    @Override
    public synchronized void a(double d, double d2) {
        this.a_3.a_3 = true;
        this.a_3.b_3 = true;
        this.a_3.N = 0.4d;
        // Runs only once a reference point exists. While both L and M are at or below 0.1, steps
        // are ignored.
        if (this.a_3.L > 0.1d || this.a_3.M > 0.1d) {
            double[] position = null;
            boolean matched = false;
            // Map matching is tried only when af and ag are both set. A null result leaves matched
            // false.
            if (this.a_3.af && this.a_3.ag && (position = com.baidu.location.indoor.mapversion.a.a.a(this.a_3.z, d, d2)) != null) {
                matched = true;
            }
            // fall back to dead reckoning from the last known position
            if (!this.a_3.af || !this.a_3.ag || !matched) {
                position = this.a_3.a(this.a_3.M, this.a_3.L, d, d2);
            }
            this.a_3.ah.add(Float.valueOf((float) d2));
            this.a_3.O = d2;
            try {
                double refLatitude = this.a_3.M;
                double refLongitude = this.a_3.L;
                if (this.a_3.ad != null) {
                    refLatitude = this.a_3.ad.getLatitude();
                    refLongitude = this.a_3.ad.getLongitude();
                }
                // drop results that are invalid or too far away from the reference point
                if (position[0] < 1.0d || position[1] < 1.0d || n.a(position[0], position[1], refLatitude, refLongitude) > 10000.0d) {
                    return;
                }
                BDLocation location = new BDLocation();
                location.setLocType(161);
                location.setLatitude(position[0]);
                location.setLongitude(position[1]);
                location.setRadius(15.0f);
                if (this.a_3.Y) {
                    location.setRadius(8.0f);
                }
                location.setDirection((float) d2);
                location.setTime(this.a_3.d_4.format(new Date()));
                // M and L move only for accepted positions, so a rejected step keeps the old
                // reference point for the next one.
                this.a_3.M = position[0];
                this.a_3.L = position[1];
                if (this.a_3.z != null) {
                    location.setFloor(this.a_3.z);
                }
                if (this.a_3.A != null) {
                    location.setBuildingID(this.a_3.A);
                }
                if (this.a_3.C != null) {
                    location.setBuildingName(this.a_3.C);
                }
                location.setParkAvailable(this.a_3.F);
                location.setNetworkLocationType(this.a_3.E != null ? this.a_3.E : this.a_3.Y ? "ble" : "wf");
                // When r is false, the reference point has already moved but nothing is counted or
                // forwarded.
                if (!this.a_3.r) {
                    return;
                }
                location.setIndoorLocMode(true);
                this.a_3.w++;
                // R is cleared once it passes 50 entries, so it never holds more than 51.
                if (this.a_3.R.size() > 50) {
                    this.a_3.R.clear();
                }
                this.a_3.R.add(this.a_3.new g_2(this.a_3.m.d(), d, d2));
                // w is raised first, so forwarding covers counted steps 1 to 59. It also needs the
                // step counter from m to be a multiple of 3, for example 3, 6, 9.
                if (this.a_3.w < 60 && this.a_3.m.d() % 3 == 0) {
                    this.a_3.x++;
                    location.setNetworkLocationType("dr");
                    // The copy is tagged "dr2" and is the one handed on. The original keeps "dr".
                    BDLocation drLocation = new BDLocation(location);
                    drLocation.setNetworkLocationType("dr2");
                    if (this.a_3.Z != null && this.a_3.Z.c()) {
                        // With an active Z, the copy goes to Z only when U is above 2. Otherwise
                        // code 29 is used, or 21 when Z is missing or inactive.
                        if (this.a_3.U > 2) {
                            this.a_3.Z.a(drLocation);
                        } else {
                            this.a_3.deliver(drLocation, 29);
                        }
                    } else {
                        this.a_3.deliver(drLocation, 21);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
