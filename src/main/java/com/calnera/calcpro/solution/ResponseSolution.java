/*
 * Callback that receives the finished solution text as one string.
 */
package com.calnera.calcpro.solution;

public interface ResponseSolution {
        void handleResponse(String data);
    }
