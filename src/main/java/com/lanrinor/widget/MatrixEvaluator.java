/*
 * Animator evaluator that blends two matrices element by element, reusing scratch arrays and a
 * single result matrix.
 */
package com.lanrinor.widget;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator{
	
	private float[] startValues = new float[9], endValues = new float[9],
	 currentValues =	new float[9];
	private Matrix resultMatrix = new Matrix();
	
	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		return interpolate(fraction, (Matrix)startValue, (Matrix)endValue);
	}
	
	public Matrix interpolate(float fraction, Matrix startValue, Matrix endValue){
		startValue.getValues(startValues);
		endValue.getValues(endValues);
		
		for(int i = 0; i < 9; i++){
			// Linear per element, e.g. start 1, end 3 and fraction 0.25 give 1.5; the returned
			// matrix is overwritten by the next call.
			currentValues[i] = startValues[i] + (endValues[i] - startValues[i]) * fraction;
		}
		
		resultMatrix.setValues(currentValues);
		
		return resultMatrix;
	}

}
