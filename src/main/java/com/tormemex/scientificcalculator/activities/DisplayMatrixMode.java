/*
 * Lets the user edit up to five matrices cell by cell. Each cell of the shown matrix has an
 * expression string in exprHolder; clicking a grid cell stores the editor text into the cell
 * edited before (oldPos), evaluates it through the Calculator activity and puts the result into
 * the Matrix, then loads the clicked cell into the editor. Size dialogs report back through
 * selectedRows, which resizes exprHolder and the matrix, and the matrix selector calls
 * selectedMatrix, which saves exprHolder under the old matrix and restores or creates the list of
 * the new one. onCreateView resets all matrix state, and onDestroyView clears the editor.
 */
package com.tormemex.scientificcalculator.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.adapters.AdapterMatrixVal;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.dialogs.DialogMatrixCalculator;
import com.tormemex.scientificcalculator.dialogs.DialogMatrixSelector;
import com.tormemex.scientificcalculator.dialogs.DialogRowPicker;
import com.tormemex.scientificcalculator.exceptions.PermutationCombinationError;
import com.tormemex.scientificcalculator.exceptions.SquareRootException;
import com.tormemex.scientificcalculator.exceptions.UndefinedException;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;
import com.tormemex.scientificcalculator.interfaces.OnMatrixNameSelected;
import com.tormemex.scientificcalculator.interfaces.OnRowSelected;
import com.tormemex.scientificcalculator.matrices.Matrix;

import java.util.ArrayList;
import java.util.List;

public class DisplayMatrixMode extends Fragment implements AdapterView.OnItemClickListener, OnRowSelected,
        OnMatrixNameSelected {
    /**
     * One Matrix per index, recreated in onCreateView and filled in initialise; public and static,
     * so it is reachable without this fragment instance.
     */
    public static ArrayList<Matrix> matrixArray;
    static GridView gridView;
    /**
     * Cell expressions of the shown matrix in row-major order, one string per cell, "0" for an
     * untouched cell; set to null when the view is destroyed.
     */
    static List<String> exprHolder;
    /**
     * Index into matrixArray, rows and columns of the matrix currently shown.
     */
    static int selectedMatrix = 0;
    /**
     * Index of the cell whose expression the editor holds; -777 after a matrix switch means no
     * cell yet, which onItemClick and addElemToMatrixOnEqual turn into 0.
     */
    static int oldPos = 0;
    Button buttonToSelectOperation;
    TextView tvShowRowsNo;
    TextView tvShowColumnsNo;
    TextView tvShowSelectedMat;
    Matrix matrixToShow;
    /**
     * Sizes every per-matrix array in this class.
     */
    int matrixCount = 5;
    /**
     * Per-matrix sizes; new int arrays start at zero, so every matrix is 0×0 until a size is
     * picked.
     */
    int[] rows, columns, oldRows, oldColumns;
    AdapterMatrixVal matrixValAdapter;
    LinearLayout layoutRowSelector;
    LinearLayout layoutColumnSelector;
    /**
     * Index of the matrix whose expressions exprHolder currently holds; initialise sets it to 0.
     */
    int oldMatrixPos = -777;
    /**
     * Saved expression lists of matrices not currently shown; exprHolderPointer[i] holds the
     * matrix index that matrixExprHolder.get(i) belongs to, or -2 for an unused slot.
     */
    List<List<String>> matrixExprHolder;
    int[] exprHolderPointer = new int[matrixCount];

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static list is dropped and the editor emptied so no matrix cell text stays in the
        // calculator display.
        exprHolder = null;
        ((Calculator) getActivity()).infixExpr = "";
        ((Calculator) getActivity()).cursorPos = ((Calculator) getActivity()).infixExpr.length();
        ((Calculator) getActivity()).editDisplay.setSelection(((Calculator) getActivity()).cursorPos);
        EditText editText = ((Calculator) getActivity()).editDisplay;
        ((Calculator) getActivity()).infixExpr = "";
        editText.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.display_matrix_mode, container, false);
        ShowTutorial.showOverLay(getActivity(), R.drawable.tutorial_matrix, "tutorial matrix");
        // All per-matrix state is rebuilt on each view creation, so earlier matrices do not
        // survive a new view.
        matrixArray = new ArrayList<>(matrixCount);
        matrixExprHolder = new ArrayList<>(matrixCount);
        rows = new int[matrixCount];
        columns = new int[matrixCount];
        oldRows = new int[matrixCount];
        oldColumns = new int[matrixCount];
        oldPos = 0;
        selectedMatrix = 0;
        initialise(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Copies the stored size into the Matrix and the labels, then rebuilds the grid adapter so the
     * grid shows the matrix at that size; it runs after every size or matrix change.
     */
    void setRowsColumns(int matrixNum) {
        tvShowRowsNo.setText(rows[matrixNum] + "");
        tvShowColumnsNo.setText(columns[matrixNum] + "");
        matrixArray.get(matrixNum).setRows(rows[matrixNum]);
        matrixArray.get(matrixNum).setColumns(columns[matrixNum]);
        Logger.print("num of columns: " + columns[matrixNum]);
        gridView.setNumColumns(columns[matrixNum]);
        matrixToShow = matrixArray.get(matrixNum);
        matrixValAdapter = new AdapterMatrixVal(getActivity(), matrixToShow,
                ((Calculator) getActivity()).patternDecimalPlace);
        gridView.setAdapter(matrixValAdapter);
    }

    void initialise(View view) {
        tvShowSelectedMat = (TextView) view.findViewById(R.id.tv_show_selected_matrix);
        tvShowSelectedMat.setText("A");
        layoutRowSelector = (LinearLayout) view.findViewById(R.id.lin_lay_row_selector);
        layoutColumnSelector = (LinearLayout) view.findViewById(R.id.lin_lay_column_selector);
        exprHolder = new ArrayList<>();
        gridView = (GridView) view.findViewById(R.id.grid_matrix_values);
        tvShowRowsNo = (TextView) view.findViewById(R.id.tv_show_rows);
        tvShowColumnsNo = (TextView) view.findViewById(R.id.tv_show_columns);
        buttonToSelectOperation = (Button) view.findViewById(R.id.button_to_select_matrix_operation);

        // -2 cannot equal a matrix index or -777, so empty slots never match a lookup in
        // selectedMatrix.
        for (int i = 0; i < matrixCount; i++) {
            matrixArray.add(new Matrix(rows[i], columns[i]));
            exprHolderPointer[i] = -2;
        }


        // Right after onCreateView every size is 0, so this adds no cells until a size is picked.
        for (int i = 0; i < rows[selectedMatrix] * columns[selectedMatrix]; i++) {
            exprHolder.add("0");
        }
        setRowsColumns(selectedMatrix);
        gridView.setOnItemClickListener(this);
        oldMatrixPos = 0;
        gridView.setNumColumns(columns[0]);
    }

    /**
     * Must run before setRowsColumns, because it reads the old size from the Matrix. Example: a
     * 2×2 list [a, b, c, d] resized to 3×1 gives i=0 → row 0 → a, i=1 → row 1 → old index 1*2+0 =
     * 2 → c, i=2 → row 2 is past the old rows → "0", so [a, c, 0].
     */
    void updateExprHolder(int totalRows, int totalColumns, Matrix matrix) {
        List<String> tempExprHolder = new ArrayList<>(totalColumns * totalRows);
        int matOldRows = matrix.getTotalRows();
        int matOldColumns = matrix.getTotalColumns();

        // Copy the cells that still fit into the resized matrix, pad the rest with "0"
        for (int i = 0; i < totalColumns * totalRows; i++) {
            // New row-major position of i, read back from the old list with the old column count.
            int rowNo = i / totalColumns;
            int columnNo = i % totalColumns;
            if (rowNo < matOldRows && columnNo < matOldColumns)
                tempExprHolder.add(exprHolder.get(rowNo * matOldColumns + columnNo));
            else
                tempExprHolder.add("0");
        }
        exprHolder = tempExprHolder;
    }

    /**
     * Row-major index to row, e.g. index 7 with 3 columns gives row 2; totalRows does not affect
     * the result.
     */
    int getRowFromIndex(int totalRows, int totalColumns, int index) {
        return index / totalColumns;
    }

    /**
     * Row-major index to column, e.g. index 7 with 3 columns gives column 1.
     */
    int getColumnFromIndex(int totalRows, int totalColumns, int index) {
        return index % totalColumns;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is rebuilt and the listeners attached each time the fragment resumes.
        setRowsColumns(selectedMatrix);
        layoutRowSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaySound.playClickSound(getActivity());
                // "rows" and "columns" are the same strings selectedRows checks to decide which
                // size changes.
                Intent intent = DialogRowPicker.newInstance(getActivity(), DisplayMatrixMode.this, "rows");
                startActivity(intent);
            }
        });
        layoutColumnSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaySound.playClickSound(getActivity());
                Intent intent = DialogRowPicker.newInstance(getActivity(), DisplayMatrixMode.this, "columns");
                startActivity(intent);
            }
        });

        tvShowSelectedMat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaySound.playClickSound(getActivity());
                Intent intent = DialogMatrixSelector.newInstance(getActivity(), DisplayMatrixMode.this);
                startActivity(intent);
            }
        });

        buttonToSelectOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaySound.playClickSound(getActivity());
                showMatrixOperationDialog(getActivity());
            }
        });

    }

    /**
     * Starting through the activity with this fragment and a request code makes the dialog's
     * result come back to this fragment.
     */
    void showMatrixOperationDialog(Context mContext) {
        Intent intent = new Intent(mContext, DialogMatrixCalculator.class);
        ((FragmentActivity) mContext).startActivityFromFragment(this, intent, Constants.REQUEST_CODE_MATRIX_OPERATION);
    }

    /**
     * Saves the cell in progress by simulating a click on that same cell, so onItemClick stores
     * and evaluates the editor text; nothing happens while the matrix has no rows or no columns.
     */
    public void addElemToMatrixOnEqual() {
        Logger.print("in Equal Matrix " + oldPos);
        if (matrixArray.get(selectedMatrix).getTotalColumns() > 0 && matrixArray.get(selectedMatrix).getTotalRows() > 0) {

            if (oldPos < 0)
                oldPos = 0;
            Logger.print("old pos: " + oldPos);

            Logger.print("selected Matrix: " + selectedMatrix + "   " + matrixArray.get(selectedMatrix).getTotalColumns() + "  " + matrixArray.get(selectedMatrix).getTotalColumns());
            // A cell view is built just for this call because performItemClick needs one.
            gridView.performItemClick(gridView.getAdapter().getView(oldPos, null, null), oldPos, gridView.getAdapter().getItemId(oldPos));

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long Id) {
        PlaySound.playClickSound(getActivity());
        Calculator calActivity = (Calculator) getActivity();
        if (oldPos < 0)
            oldPos = 0;
        if (oldPos >= 0) {
            // The old cell's stored expression is replaced by the current editor text before
            // evaluation.
            exprHolder.remove(oldPos);
            exprHolder.add(oldPos, calActivity.editDisplay.getText().toString());
            calActivity.infixExpr = calActivity.editDisplay.getText().toString();
            String matrixVal = "0";
            try {
                // On any of the caught errors a toast shows the message and matrixVal keeps its
                // "0", which is then stored in the cell.
                matrixVal = calActivity.performEqualForMatrix();
            } catch (UndefinedException e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (PermutationCombinationError permutationCombinationError) {
                Toast.makeText(getActivity(), permutationCombinationError.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (NumberFormatException numberFormatException) {
                Toast.makeText(getActivity(), numberFormatException.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (SquareRootException sqre) {
                Toast.makeText(getActivity(), sqre.getMessage(), Toast.LENGTH_SHORT).show();
            }


            Logger.print("Matrix Number " + matrixVal);

            // oldPos is the row-major index of the cell in progress, the same index used in
            // exprHolder.
            matrixArray.get(selectedMatrix).setElem(matrixVal, oldPos);
            matrixToShow = matrixArray.get(selectedMatrix);

        }
        Logger.print("exprholder" + exprHolder);
        Logger.print("oldpos :" + oldPos);
        // The clicked cell becomes the cell in progress for the next click or equal press.
        oldPos = pos;
        Logger.print("oldpos :" + oldPos);

        calActivity.editDisplay.setText(Html.fromHtml((String) calActivity.formatExpr(exprHolder.get(pos))));
        // A cell still holding "0" starts with an empty infixExpr so typing does not append to the
        // 0 that the display shows.
        if (!exprHolder.get(pos).equals("0"))
            calActivity.infixExpr = exprHolder.get(pos);
        else
            calActivity.infixExpr = "";
        calActivity.cursorPos = calActivity.infixExpr.length();
        calActivity.editDisplay.setSelection(calActivity.cursorPos);
        // Marks the clicked cell in the grid and redraws it.
        matrixValAdapter.setSelectedItem(pos);
        matrixValAdapter.notifyDataSetChanged();

    }

    @Override
    public void selectedRows(int rowsOrColumns, String rowOrColumn) {
        if (rowOrColumn.equals("rows")) {
            // The previous size is kept in oldRows or oldColumns before the new value replaces it.
            oldRows[selectedMatrix] = rows[selectedMatrix];
            rows[selectedMatrix] = rowsOrColumns;
        }
        if (rowOrColumn.equals("columns")) {
            oldColumns[selectedMatrix] = columns[selectedMatrix];
            columns[selectedMatrix] = rowsOrColumns;
        }
        updateExprHolder(rows[selectedMatrix], columns[selectedMatrix], matrixArray.get(selectedMatrix));
        // The cell in progress keeps its row and column, or moves to the last ones left after fewer
        // are chosen, so it can still be saved. The matrix still holds the old column count here.
        int matOldColumns = matrixArray.get(selectedMatrix).getTotalColumns();
        if (oldPos >= 0 && matOldColumns > 0)
            oldPos = Math.min(oldPos / matOldColumns, rows[selectedMatrix] - 1) * columns[selectedMatrix]
                    + Math.min(oldPos % matOldColumns, columns[selectedMatrix] - 1);
        setRowsColumns(selectedMatrix);

    }

    @Override
    public void selectedMatrix(int pos) {
        // The letter is Constants.MATRIX_A plus pos.
        tvShowSelectedMat.setText("" + (char) (pos + Constants.MATRIX_A));
        ((Calculator) getActivity()).infixExpr = "";
        ((Calculator) getActivity()).cursorPos = ((Calculator) getActivity()).infixExpr.length();
        ((Calculator) getActivity()).editDisplay.setSelection(((Calculator) getActivity()).cursorPos);
        EditText editText = ((Calculator) getActivity()).editDisplay;
        ((Calculator) getActivity()).infixExpr = "";
        editText.setText("");

        // Selecting the matrix that is already shown only drops the unsaved typing: the editor shows
        // the saved expression of the cell in progress again, so the saved expressions stay as they are.
        if (pos != oldMatrixPos) {
            selectedMatrix = pos;

            // Save the expressions of the previously shown matrix, then restore or create those of the new one
            int i;
            // Finds the slot already used for the old matrix; if found its list is replaced,
            // otherwise the list goes into the next free slot at index matrixExprHolder.size().
            int len = exprHolderPointer.length;
            for (i = 0; i < len && exprHolderPointer[i] != oldMatrixPos; i++)
                ;
            if (i < len) {
                matrixExprHolder.remove(i);
                matrixExprHolder.add(i, exprHolder);
            } else {
                exprHolderPointer[matrixExprHolder.size()] = oldMatrixPos;
                matrixExprHolder.add(exprHolder);

            }
            // Looks for a saved list of the newly chosen matrix; i equals len when none was saved,
            // and a new list of "0" sized to its stored rows times columns is built instead.
            for (i = 0; i < len; i++) {
                if (exprHolderPointer[i] == pos) {
                    Logger.print("exprHolder" + String.valueOf(matrixExprHolder.get(i)));
                    break;
                }
                Logger.print("exprHolderPointer" + exprHolderPointer[i]);
            }
            Logger.print("exprHolder" + i + len);
            if (i < len) {

                exprHolder = matrixExprHolder.get(i);
                for (int j = 0; j < matrixExprHolder.size(); j++) {
                    Logger.print("exprHolder in if" + j + String.valueOf(matrixExprHolder.get(j)));
                }
            } else {
                exprHolder = new ArrayList<>();
                for (int j = 0; j < rows[selectedMatrix] * columns[selectedMatrix]; j++) {
                    exprHolder.add("0");
                }
            }
            // The editor shows the first cell's expression as stored, not formatted.
            if (exprHolder.size() > 0)
                ((Calculator) getActivity()).editDisplay.setText(exprHolder.get(0) + "");
            else
                ((Calculator) getActivity()).editDisplay.setText("0");
            setRowsColumns(pos);
            // No cell is in progress now; the next click turns this into 0, and since the editor
            // shows cell 0's text, that save writes cell 0's own expression back unless it was
            // edited.
            oldPos = -777;
        } else if (exprHolder.size() > 0)
            editText.setText(exprHolder.get(Math.max(oldPos, 0)));
        // Recorded so the next switch knows which matrix exprHolder belongs to.
        oldMatrixPos = pos;


        Logger.print("exprholder Value Transfrd" + exprHolder);
        Logger.print("pos" + pos + matrixExprHolder.size());
        Logger.print("selected matrix in interface: " + selectedMatrix);
    }
}
