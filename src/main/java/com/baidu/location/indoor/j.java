/*
 * Turns each step reported through o.a into an indoor position fix. For step length d and heading
 * d2, it moves the stored position (M latitude, L longitude), by map matching when af and ag are
 * both set and otherwise by owner.a. It drops out-of-range results and fills a BDLocation from the
 * owner's building and floor fields. When r is set, it periodically hands a copy to owner.Z or
 * owner.deliver.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.util.Date;

class j implements o.a {
    final g owner;

    j(g owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void a(double d, double d2) {
        this.owner.a = true;
        this.owner.b = true;
        this.owner.N = 0.4d;
        // Nothing happens until the stored longitude (L) or latitude (M) exceeds 0.1.
        if (this.owner.L > 0.1d || this.owner.M > 0.1d) {
            double[] position = null;
            boolean matched = false;
            if (this.owner.af && this.owner.ag && (position = com.baidu.location.indoor.mapversion.a.a.a(this.owner.z, d, d2)) != null) {
                matched = true;
            }
            // fall back to dead reckoning from the last known position
            if (!this.owner.af || !this.owner.ag || !matched) {
                position = this.owner.a(this.owner.M, this.owner.L, d, d2);
            }
            // The heading is recorded in ah and O before the validity check, so it is kept even
            // when the fix is dropped.
            this.owner.ah.add((float) d2);
            this.owner.O = d2;
            try {
                double refLatitude = this.owner.M;
                double refLongitude = this.owner.L;
                // Distance is checked against ad when it exists, otherwise against the stored
                // position.
                if (this.owner.ad != null) {
                    refLatitude = this.owner.ad.getLatitude();
                    refLongitude = this.owner.ad.getLongitude();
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
                if (this.owner.Y) {
                    location.setRadius(8.0f);
                }
                location.setDirection((float) d2);
                location.setTime(this.owner.d.format(new Date()));
                // The stored position moves before the r check, so later steps start from it even
                // when nothing is delivered.
                this.owner.M = position[0];
                this.owner.L = position[1];
                if (this.owner.z != null) {
                    location.setFloor(this.owner.z);
                }
                if (this.owner.A != null) {
                    location.setBuildingID(this.owner.A);
                }
                if (this.owner.C != null) {
                    location.setBuildingName(this.owner.C);
                }
                location.setParkAvailable(this.owner.F);
                location.setNetworkLocationType(this.owner.E != null ? this.owner.E : this.owner.Y ? "ble" : "wf");
                if (!this.owner.r) {
                    return;
                }
                location.setIndoorLocMode(true);
                this.owner.w++;
                // Clearing once the size exceeds 50 keeps the step history between 1 and 51
                // entries after each add.
                if (this.owner.R.size() > 50) {
                    this.owner.R.clear();
                }
                this.owner.R.add(this.owner.new Step(this.owner.m.d(), d, d2));
                // A copy goes out only while w is below 60 and the step count from m.d() is a
                // multiple of 3, e.g. counts 3, 6, 9. Before 20 samples d() returns -1, and -1 % 3
                // is -1 in Java, so nothing is sent.
                if (this.owner.w < 60 && this.owner.m.d() % 3 == 0) {
                    this.owner.x++;
                    location.setNetworkLocationType("dr");
                    BDLocation drLocation = new BDLocation(location);
                    drLocation.setNetworkLocationType("dr2");
                    // When Z exists and c() is true, Z gets the copy once U exceeds 2; otherwise
                    // deliver is used with code 29, or with 21 when Z is absent or not ready.
                    if (this.owner.Z != null && this.owner.Z.c()) {
                        if (this.owner.U > 2) {
                            this.owner.Z.a(drLocation);
                        } else {
                            this.owner.deliver(drLocation, 29);
                        }
                    } else {
                        this.owner.deliver(drLocation, 21);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
